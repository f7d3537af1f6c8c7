/*
 * Long-lived service that other code starts through start(). onCreate posts the first
 * PeriodicRunnable to its WeakHandler, registers ScreenOffReceiver and starts PollingService,
 * which binds back here and gets the PermanentServiceCallback. The handler is the state shared
 * with the receiver: onDestroy clears it and sets it to null, and the receiver posts keyguard
 * checks only while it is set.
 */
package com.cmcm.onews.service.preload;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.cmcm.onews.service.PollingService;
import com.cmcm.onews.util.BackgroundHandlerThread;

/**
 * Keeps the app's background work going: it starts the polling service, repeats its periodic
 * task every six hours, and watches the screen: off, it preloads news for the lock screen and,
 * behind the keyguard, starts the lock-screen check.
 */
public class PermanentService extends Service {
    Handler handler;
    private final ServiceCallback callback = new PermanentServiceCallback(this);
    private ScreenOffReceiver screenReceiver;
    boolean pollingServiceStarted;

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, PermanentService.class));
        } catch (RuntimeException e) {
            // A service cannot be started while the app is in the background; the next start
            // (a connectivity change, the next launch) tries again.
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // PeriodicRunnable is posted at once, so the first periodic run does not wait for a delay.
        handler = new WeakHandler(this);
        handler.post(new PeriodicRunnable(this));
        screenReceiver = new ScreenOffReceiver(this);
        // Screen-off broadcasts reach only receivers registered at runtime, so this service
        // registers the receiver here and unregisters it in onDestroy.
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        PollingService.start(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky: if the process is killed, the system recreates the service, and onCreate runs
        // again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client that binds gets the same callback object.
        return callback;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        // Pending runnables are dropped, and the handler is set to null so that a late screen-off
        // does not post to a dead service.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    /** The polling service has (re)started and connected to this service. */
    void onPollingServiceStarted() {
        // Only sets the flag; the shown code does not read it back.
        pollingServiceStarted = true;
    }

    /**
     * Screen off: lock-screen news are preloaded, and the keyguard check runs, so that the lock
     * screen stands ready when the screen comes on.
     */
    public static class ScreenOffReceiver extends BroadcastReceiver {
        final PermanentService service;

        ScreenOffReceiver(PermanentService service) {
            this.service = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // ScreenOffRunnable goes to the shared background thread every time. The keyguard
            // check is posted only while the service still has its handler.
            BackgroundHandlerThread.post(new ScreenOffRunnable(this));
            if (service.handler != null) {
                service.handler.post(new KeyguardCheckRunnable(service));
            }
        }
    }
}
