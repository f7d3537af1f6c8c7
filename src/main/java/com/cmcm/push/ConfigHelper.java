/*
 * Each getter fetches the config entries for a function and section and takes the first entry
 * whose value is non-empty and parses as a JSON object. It then reads key from that object with
 * the JSON opt method, which gives the default when the key is absent or cannot be converted.
 * Entries that are empty or unparsable are passed over rather than ending the search.
 */
package com.cmcm.push;

import android.text.TextUtils;

import com.ijinshan.cloudconfig.deepcloudconfig.ConfigInfo;
import com.ijinshan.cloudconfig.deepcloudconfig.DeepCloudConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reads one setting of the cloud config: the value of a function and section is a JSON object,
 * and key names the setting in it. A missing or unreadable setting gives the default.
 */
public class ConfigHelper {

    public static int getIntValue(int function, String section, String key, int defaultValue) {
        JSONObject values = getSection(function, section);
        // optInt also converts a numeric string, so a stored "5" reads as 5, while "abc" gives the
        // default.
        return values == null ? defaultValue : values.optInt(key, defaultValue);
    }

    public static boolean getBooleanValue(int function, String section, String key, boolean defaultValue) {
        JSONObject values = getSection(function, section);
        return values == null ? defaultValue : values.optBoolean(key, defaultValue);
    }

    public static String getStringValue(int function, String section, String key, String defaultValue) {
        JSONObject values = getSection(function, section);
        return values == null ? defaultValue : values.optString(key, defaultValue);
    }

    private static JSONObject getSection(int function, String section) {
        List<ConfigInfo> configs = DeepCloudConfigManager.getInstance().getConfigs(function, section);
        // List order decides: the first entry that parses wins even if later ones also parse, and
        // null comes back only when none does.
        for (ConfigInfo config : configs) {
            if (!TextUtils.isEmpty(config.getValue())) {
                try {
                    return new JSONObject(config.getValue());
                } catch (JSONException e) {
                    // An unreadable entry is skipped.
                }
            }
        }
        return null;
    }
}
