/*
 * Writes push-path messages to the Android debug log under the tag push.
 */
package com.cmcm.onews.util.push.comm;

import android.util.Log;

/**
 * Log of the push path.
 */
public class PushLog {
    public static void log(String msg) {
        Log.d("push", msg);
    }
}
