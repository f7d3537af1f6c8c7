/*
 * Adds the translucent status flag only on API 19 and later; on older platforms the call does
 * nothing, so callers need no version check.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Lets a page draw under a translucent status bar where the platform has one (API 19 and up).
 */
class StatusBarCompat {
    static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
