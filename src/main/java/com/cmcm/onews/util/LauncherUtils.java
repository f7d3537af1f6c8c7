/*
 * Checks what the home screen app supports through PackageManager queries, and opens the system's
 * details page for an app. Nothing here changes the launcher itself.
 */
package com.cmcm.onews.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

/** What the home screen app can do, and the way to its settings. */
public class LauncherUtils {
    /**
     * Package-private so that ShortcutHelper can send the same broadcast this class checks for.
     */
    static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    /** True when no installed app takes the launcher's add-shortcut broadcast. */
    public static boolean isShortcutUnsupported(Context context) {
        List<ResolveInfo> receivers = context.getPackageManager()
                .queryBroadcastReceivers(new Intent(ACTION_INSTALL_SHORTCUT), 0);
        // A null list is treated the same as an empty one.
        return receivers == null || receivers.isEmpty();
    }

    /** The package of the home screen app that is the default, or null. */
    public static String getCurrentLauncherPackageName(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        // When no default home app is chosen, the resolver returns the system chooser, whose
        // package is android; that case, like a null result, gives null.
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return null;
        }
        return info.activityInfo.packageName;
    }

    /** Opens the system's details page of the app; does nothing for an empty package name. */
    public static void showInstalledAppDetails(Activity activity, String packageName) {
        if (activity == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        // The details settings screen expects a package: URI naming the app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        // The boolean result is ignored, so a device without this screen fails silently.
        IntentUtils.startActivity(activity, intent);
    }
}
