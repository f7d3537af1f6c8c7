/*
 * Offers small device and app lookups: a check of the build strings for a vendor marker, the
 * locale string of the resource configuration, and the app's version code. Lookups that can fail
 * return a fallback, "" or 0, instead of throwing.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.os.Build;

public class PhoneModelUtils {
    private static final String model = Build.MODEL.toLowerCase();
    private static final String manufacturer = Build.MANUFACTURER.toLowerCase();
    private static boolean initialized = false;
    private static boolean checked = false;
    private static int screenType = 0;
    private static String cachedName = null;
    private static boolean loaded = false;
    private static boolean enabled = false;

    public static boolean isMiui() {
        // Fields are checked in order and the first match returns true. DISPLAY is upper-cased
        // before its contains check, MODEL, DEVICE and PRODUCT are compared case-sensitively, and
        // MANUFACTURER ignores case; null fields are skipped.
        String str = Build.DISPLAY;
        if (str != null && str.toUpperCase().contains("MIUI")) {
            return true;
        }
        str = Build.MODEL;
        if (str != null && str.contains("MI-ONE")) {
            return true;
        }
        str = Build.DEVICE;
        if (str != null && str.contains("mione")) {
            return true;
        }
        str = Build.MANUFACTURER;
        if (str != null && str.equalsIgnoreCase("Xiaomi")) {
            return true;
        }
        str = Build.PRODUCT;
        if (str == null || !str.contains("mione")) {
            return false;
        }
        return true;
    }

    public static String getLocaleString(Context ctx) {
        String locale = "";
        try {
            // Same result as DeviceInfo.getLocale: the configuration locale's toString, or an
            // empty string on any exception.
            locale = ctx.getResources().getConfiguration().locale.toString();
        } catch (Exception e) {
        }
        return locale;
    }

    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            // Returns 0 when the package lookup fails, after logging the exception.
            versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
