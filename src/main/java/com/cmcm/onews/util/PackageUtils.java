/*
 * Thin PackageManager wrappers whose lookups catch failures and return false, null, an empty
 * string or a caller default instead of throwing. isGooglePlayInstalled combines two of them. It
 * needs an enabled Play Store package and a Google Services Framework package that has the system
 * flag.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class PackageUtils {

    public static boolean isPackageEnabled(Context ctx, String packageName) {
        boolean enabled = false;
        
        if (null == ctx || null == packageName) {
            return false;
        }
        
        try {
            PackageManager pm = ctx.getPackageManager();
            // Any failure, including a package that is not installed, leaves enabled false.
            // GET_GIDS is requested, but only applicationInfo.enabled is read.
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_GIDS);
            
            if (null != pi) {
                if (null != pi.applicationInfo) {
                    enabled = pi.applicationInfo.enabled;
                }
            }
        } catch (Exception e) {
            enabled = false;
        }
        
        return enabled;
    }

    public static boolean isGooglePlayInstalled(Context context) {
        if (isPackageEnabled(context, "com.android.vending")) {
            PackageInfo gsfPackageInfo = PackageUtils.getPackageInfo2(context, "com.google.android.gsf");
            // The mask test passes only when FLAG_SYSTEM is set, so a user-installed copy of the
            // services package does not count.
            if (gsfPackageInfo != null && (gsfPackageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM){
                return true;
            }
        }
        return false;
    }

    /**
     * The same lookup with no flags, returning the PackageInfo itself. It gives null for null
     * arguments, a missing package or any error.
     */
    public static PackageInfo getPackageInfo2(Context ctx, String packageName) {
        PackageInfo pi = null;
        
        if (null == ctx || null == packageName) {
            return null;
        }
        
        try {
            PackageManager pm = ctx.getPackageManager();
            pi = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            pi = null;
        }
        
        return pi;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            // A null versionName, a null context or any exception all give an empty string, so the
            // result is never null.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (TextUtils.isEmpty(versionName)) {
                versionName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Falls back to deafultInstaller when the lookup fails or returns null or an empty name, for
     * example for a package with no recorded installer.
     */
    public static String getInstallerOrDefault(PackageManager pm, String packageName, String deafultInstaller) {
        String installer = null;
        try {
            installer = pm.getInstallerPackageName(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(installer)) {
            installer =  deafultInstaller;
        }
        return installer;
    }

    public static String getInstallerName(Context context, String defaultInstaller) {
        // Starting from the default means a null context or any exception before the lookup still
        // returns defaultInstaller.
        String installerName = defaultInstaller;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            installerName = getInstallerOrDefault(packageManager, packageName, defaultInstaller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installerName;
    }
}
