/*
 * Started through start(). IntentService runs onHandleIntent on its worker thread and stops itself
 * once the queued intents are done, so the connectivity check and the lock-screen call never run
 * on the main thread.
 */
package com.cmcm.onews.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.cmcm.onews.service.preload.PreloadHelper;
import com.cmcm.onews.util.NetworkUtils;

/**
 * The keyguard check for a device that was offline: once it runs with a connection, the lock
 * screen news open.
 */
public class CheckLockIntentService extends IntentService {
    public CheckLockIntentService() {
        super("CheckLockIntentService");
    }

    /**
     * A failed start is swallowed, so callers never see the exception.
     */
    public static void start(Context context) {
        try {
            context.startService(new Intent(context, CheckLockIntentService.class));
        } catch (RuntimeException e) {
            // Not allowed from the background: the next keyguard check tries again.
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without Wi-Fi or mobile data, the service ends having done nothing.
        if (NetworkUtils.isWifiOrMobileConnected(this)) {
            PreloadHelper.showLockScreen();
        }
    }
}
