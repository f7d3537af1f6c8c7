/*
 * Restores the most recently saved city from NewsPreferences, where it is kept as a JSON array
 * string. Only the first array element is read and mapped field by field into a CityInfo. A null
 * context, an empty value or any parse failure yields null.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.onews.model.CityInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationLoader {

    public static CityInfo loadCachedLocation(Context context) {
        if (context != null) {
            String recentLocation = NewsPreferences.getInstance(context).getRecentLocation();
            if (!TextUtils.isEmpty(recentLocation)) {
                return parseLocation(recentLocation);
            }
        }
        return null;
    }

    private static CityInfo parseLocation(String jsonString) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            if (jsonArray.length() > 0) {
                // optJSONObject gives null for a non-object element; fromJson then throws, and the
                // catch below turns that into null.
                return fromJson(jsonArray.optJSONObject(0));
            }
        } catch (Exception e) {
        }
        return null;
    }

    private static CityInfo fromJson(JSONObject jsonObject) {
        CityInfo cityInfo = new CityInfo();
        // optString returns an empty string for missing keys and optBoolean returns false, so
        // absent fields never throw; isUserCity feeds setValid.
        cityInfo.setCode(jsonObject.optString("code"));
        cityInfo.setCcode(jsonObject.optString("ccode"));
        cityInfo.setCity(jsonObject.optString("city"));
        cityInfo.setGid(jsonObject.optString("gid"));
        cityInfo.setState(jsonObject.optString("state"));
        cityInfo.setValid(jsonObject.optBoolean("isUserCity"));
        return cityInfo;
    }
}
