/*
 * Logs an uncaught throwable at error level with the app's version code, read through the stored
 * context, and the name of the thread it was thrown on.
 */
package com.cmcm.onews.crash;

import android.content.Context;
import android.util.Log;

import com.cmcm.onews.util.PhoneModelUtils;

/** Adds the app's version to the log of a crash that the crash reporter caught. */
public class CrashCallback implements Thread.UncaughtExceptionHandler {
    private final Context context;

    public CrashCallback(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e("CrashCallback", "crash in version " + PhoneModelUtils.getVersionCode(context)
                + " on thread " + thread.getName(), error);
    }
}
