/*
 * Singleton that turns a push's settings list into shared-preference writes. parseSettings reads
 * the settings field as a JSON array and, for each entry, picks the preferences table. It then
 * hands the name, value and type to saveSwitcher, which writes the value with the matching typed
 * setter and applies the edit.
 */
package com.cmcm.onews.util.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.util.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum PushSettingsParser {
    INSTANCE;
    public final String settingsKey = "settings";
    public final String optFullTableNameKey = "opt_full_table_name";
    public final String switcherNameKey = "switcher_name";
    public final String switcherValueKey = "switcher_value";
    public final String valueTypeKey = "value_type";
    public final String tableNameKey = "table_name";


    public void parseSettings(JSONObject content) {
        try {
            String settings = content.optString(settingsKey);
            // A missing settings field gives an empty string, which fails to parse and is only
            // logged. A missing required key in an entry likewise aborts the remaining entries,
            // while earlier ones stay saved.
            JSONArray jsonArray = new JSONArray(settings);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject setting = jsonArray.getJSONObject(i);

                String optTableName = setting.optString(optFullTableNameKey);

                String tableName = null;

                // The full table name wins when present and non-empty; otherwise table_name is
                // required and its absence throws.
                if (TextUtils.isEmpty(optTableName)) {
                    tableName = setting.getString(tableNameKey);
                } else {
                    tableName = optTableName;
                }
                saveSwitcher(tableName, setting.getString(switcherNameKey), setting.getString(switcherValueKey), setting.getString(valueTypeKey));
            }
        } catch (JSONException e) {
            SdkLog.logException(e);
        }
    }

    private void saveSwitcher(String tableName, String switcherName, String switcherValue, String valueType) {
        // The preferences file is the package name with the table name appended, so table _push in
        // package a.b gives the file a.b_push.
        SharedPreferences preferences = OnewsManager.INSTAMCE.getContext().getSharedPreferences(OnewsManager.INSTAMCE.getContext().getPackageName() + tableName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // Types compare case-insensitively, so INT and int both store an int. An unknown type
        // writes nothing but the edit is still applied, and a value that fails to parse is logged
        // and skipped. For boolean, anything other than true parses as false.
        if ("string".equals(valueType.toLowerCase())) {
            edit.putString(switcherName, switcherValue);
        } else if ("int".equals(valueType.toLowerCase())) {
            try {
                edit.putInt(switcherName, Integer.valueOf(switcherValue));
            } catch (Exception e) {
                SdkLog.logException(e);
            }
        } else if ("long".equals(valueType.toLowerCase())) {
            try {
                edit.putLong(switcherName, Long.valueOf(switcherValue));
            } catch (Exception e) {
                SdkLog.logException(e);
            }
        } else if ("float".equals(valueType.toLowerCase())) {
            try {
                edit.putFloat(switcherName, Float.valueOf(switcherValue));
            } catch (Exception e) {
                SdkLog.logException(e);
            }
        } else if ("boolean".equals(valueType.toLowerCase())) {
            try {
                edit.putBoolean(switcherName, Boolean.valueOf(switcherValue));
            } catch (Exception e) {
                SdkLog.logException(e);
            }
        }
        PrefsUtil.apply(edit);
    }

}
