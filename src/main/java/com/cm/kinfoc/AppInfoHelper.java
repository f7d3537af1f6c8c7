/*
 * Builds one analytics row as ordered key=value fields and supplies the device, install and user
 * values that rows carry. Fields go into an insertion-ordered map through the set overloads,
 * toString joins them with '&', and InfocClient hands that string with getReportName to the report
 * manager. Two static flags, shared by every row, choose the table prefix and a debug setting.
 */
package com.cm.kinfoc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.cmcm.onews.sdk.OnewsManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One row of a kinfoc table. Reports set its fields and name its table: the app's table prefix
 * ("newsrepublicus_", or "newscn_" in test mode) plus their own part. The row travels as
 * "field=value&field=value".
 */
public class AppInfoHelper {
    /**
     * Static and volatile, so one setEnabled call switches the prefix for every row on every
     * thread.
     */
    private static volatile boolean enabled;
    private static volatile boolean debugEnabled;
    /**
     * Insertion order decides field order in toString; setting a key again replaces its value but
     * keeps its first position.
     */
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public AppInfoHelper(String name) {
    }

    public static void setEnabled(boolean testMode) {
        enabled = testMode;
    }

    public static void setDebugEnabled(boolean debug) {
        debugEnabled = debug;
    }

    public String getTableName() {
        // setEnabled(true) gives "newscn_"; setEnabled(false), or no call at all, gives
        // "newsrepublicus_".
        return enabled ? "newscn_" : "newsrepublicus_";
    }

    public String getReportName() {
        return getTableName();
    }

    /** Clears the fields, then gives them their defaults. */
    public void reset() {
        values.clear();
        setDefaults();
    }

    /** Sets each field of the report to its default; a report without fields sets none. */
    public void setDefaults() {
    }

    public void set(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void set(String key, long value) {
        values.put(key, String.valueOf(value));
    }

    public void set(String key, String value) {
        // A null value is stored as "", so set("k", null) yields "k=" in the row.
        values.put(key, value == null ? "" : value);
    }

    @Override
    public String toString() {
        // Values are not encoded here: set("a", 1) then set("b", "x y") gives "a=1&b=x y", and
        // ReportSender encodes the whole row as one form value.
        StringBuilder row = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (row.length() > 0) {
                row.append('&');
            }
            row.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return row.toString();
    }

    public static int getVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The product id the app reports under, from its settings. */
    public static int getProductId(Context context, String packageName) {
        try {
            // context and packageName are not read; a missing or non-numeric product id, null
            // included, makes parseInt throw and gives 0.
            return Integer.parseInt(OnewsManager.INSTAMCE.getProductId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** An id of this install, made once and kept. */
    public static String getClientId(Context context) {
        return getUuid(context);
    }

    public static String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kinfoc", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        // Only the first call in an install makes a random UUID; apply writes it in the
        // background, and the in-memory preferences already return it to the next call.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /** The user the rows belong to: the app's user id (its locale). */
    public static String getUserId() {
        String userId = OnewsManager.INSTAMCE.getUserId();
        return userId == null ? "" : userId;
    }
}
