/*
 * Reports lock-screen support and reads or sets the lock-screen preference through the Preferences
 * singleton on the SDK context.
 */
package com.cmcm.onews.util;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.configmanger.Preferences;

/**
 * Whether this device can show news on the lock screen, and the user's switch for it.
 */
public class SystemUtil {

    /** Every device this app runs on (API 16 and up) can show a screen over the keyguard. */
    public static boolean isLockScreenSupported() {
        // A constant: no device check is made.
        return true;
    }

    public static boolean isSupported() {
        return isLockScreenSupported();
    }

    public static boolean isLockEnabled() {
        // The preference is read on every call.
        return Preferences.getInstance(NewsSdkManager.getContext()).isLockScreenEnabled();
    }

    public static void enableLockscreenNews() {
        // Only the preference is changed; PushManager.updateLockScreen is what starts
        // PermanentService.
        Preferences.getInstance(NewsSdkManager.getContext()).setLockScreenEnabled(true);
    }
}
