/*
 * Collects device and app facts as strings, each read directly from Android's Build,
 * TelephonyManager, Settings, Locale, TimeZone or PackageManager. getDeviceId prefers a value kept
 * in AppSettings and falls back to the system ANDROID_ID only when that value is empty. Methods
 * that wrap their lookups in try blocks return a fallback value instead of throwing. The operator
 * helpers split the operator code into its country and network parts.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {
    public static String getDeviceId(Context context) {
        String result = getCachedId();
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        try {
            return Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            // On an exception the method returns the cached value read above, which is empty or
            // null at this point; the inner catch only guards the stack-trace print.
            try {
                e.printStackTrace();
                return result;
            } catch (Exception e2) {
                e2.printStackTrace();
                return result;
            }
        }
    }

    public static String getSimMnc(Context context) {
        String operator = ((TelephonyManager) context.getSystemService("phone")).getSimOperator();
        // The operator code is the 3-digit mobile country code followed by the network code, so
        // "310260" gives "260" here; codes shorter than 5 characters give an empty string.
        return (TextUtils.isEmpty(operator) || operator.length() < 5) ? "" : operator.substring(3);
    }

    public static String getSimMcc(Context context) {
        String operator = ((TelephonyManager) context.getSystemService("phone")).getSimOperator();
        // Same length check as getSimMnc, but it keeps the first three characters, so "310260"
        // gives "310".
        return (TextUtils.isEmpty(operator) || operator.length() < 5) ? "" : operator.substring(0, 3);
    }

    public static String getNetworkMnc(Context context) {
        // Same split as the SIM helpers, but it reads the operator of the currently registered
        // network, which can differ from the SIM's operator while roaming.
        String operator = ((TelephonyManager) context.getSystemService("phone")).getNetworkOperator();
        return (TextUtils.isEmpty(operator) || operator.length() < 5) ? "" : operator.substring(3);
    }

    public static String getNetworkMcc(Context context) {
        String operator = ((TelephonyManager) context.getSystemService("phone")).getNetworkOperator();
        return (TextUtils.isEmpty(operator) || operator.length() < 5) ? "" : operator.substring(0, 3);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getLocale(Context context) {
        // Returns Locale.toString of the resource configuration, such as "en_US", or an empty
        // string if any step throws.
        String locale = "";
        try {
            locale = context.getResources().getConfiguration().locale.toString();
        } catch (Exception e) {
        }
        return locale;
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null or empty versionName and a failed package lookup both fall through to the
            // empty string.
            String str = pkgInfo.versionName;
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getCountryLanguage() {
        String country = Locale.getDefault().getCountry();
        String language = Locale.getDefault().getLanguage();
        // The country comes first, as in "US_en"; if either part is empty the result is "_" plus
        // the language, so a missing country gives "_en".
        if (TextUtils.isEmpty(country) || TextUtils.isEmpty(language)) {
            return "_" + language;
        }
        return country + "_" + language;
    }

    public static String getCachedId() {
        // getDeviceId checks this first, and any non-empty value here replaces the system id.
        return AppSettings.getInstance().getModifyAndroidId();
    }
}
