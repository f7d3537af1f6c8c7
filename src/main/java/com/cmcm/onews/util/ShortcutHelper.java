/*
 * Asks the home screen to add a shortcut to the app's launch activity by sending the
 * install-shortcut broadcast. It then records the activity's class name, with the title, in the
 * shortcuts preferences. hasShortcut reads only that record, because the broadcast gives no
 * answer.
 */
package com.cmcm.onews.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cmcm.onews.MainEntry;

/**
 * Adds the app's launcher shortcut to the home screen, and remembers which activities it added
 * one for, since the home screen cannot be asked.
 */
public class ShortcutHelper {
    private static final String PREFS = "shortcuts";

    public static void addShortcut(String title, int iconRes) {
        Context context = MainEntry.getAppContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch activity, nothing is sent and nothing is recorded.
        if (launch == null) {
            return;
        }
        Intent add = new Intent(LauncherUtils.ACTION_INSTALL_SHORTCUT);
        add.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        add.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        add.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconRes));
        // Asks the launcher not to add a second copy when a matching shortcut already exists.
        add.putExtra("duplicate", false);
        context.sendBroadcast(add);
        ComponentName target = launch.getComponent();
        if (target != null) {
            // Recorded as soon as the broadcast is sent, whether or not the launcher acted on it;
            // the key is the class name and the value is the title.
            PrefsUtil.apply(prefs(context).edit().putString(target.getClassName(), title));
        }
    }

    /** Whether a shortcut to the activity of that class name was added. */
    public static boolean hasShortcut(String className) {
        // True for any class recorded by addShortcut, even if the icon was later removed from the
        // home screen.
        return prefs(MainEntry.getAppContext()).contains(className);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
