/*
 * Does its polling on a private HandlerThread so that the cloud pull stays off the main thread.
 * onCreate starts the thread, builds PollingHandler on its looper and binds PermanentService
 * through PollingConnection. onStartCommand forwards each intent to the handler as message 1, and
 * handleIntent turns an intent into message 0 carrying its mode. poll and refresh post their
 * follow-up runnables, ReportRunnable and RefreshRunnable, to that same handler. onDestroy unbinds
 * and then quits the thread.
 */
package com.cmcm.onews.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;

import com.cmcm.onews.configmanger.Preferences;
import com.cmcm.onews.service.preload.PermanentService;
import com.cmcm.onews.service.preload.ServiceCallback;
import com.cmcm.onews.util.NetworkUtils;
import com.ijinshan.cloudconfig.deepcloudconfig.DeepCloudConfig;

/**
 * Runs in the ":service" process. Each start command is a poll: the cloud config is pulled
 * again (and, when the reader asked for it, news preloaded over Wi-Fi) and the permanent
 * service, bound through its callback, hears the poll count as progress. A start with a mode of
 * 0 or more also tells it to restart its work.
 */
public class PollingService extends Service {
    static final String EXTRA_MODE = "mode";

    int pollCount;
    long lastPollTime;
    ServiceCallback serviceCallback;
    private PollingHandler handler;
    private HandlerThread thread;
    private final PollingConnection connection = new PollingConnection(this);
    /**
     * Volatile so that isBusy, called from another thread, sees the value poll last wrote.
     */
    private volatile boolean busy;

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, PollingService.class));
        } catch (RuntimeException e) {
            // Not allowed from the background; the permanent service starts it again later.
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        thread = new HandlerThread("PollingService");
        thread.start();
        handler = new PollingHandler(this, thread.getLooper());
        bindService(new Intent(this, PermanentService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A sticky restart can deliver a null intent; such a start queues nothing.
            handler.obtainMessage(1, intent).sendToTarget();
        }
        // The system recreates the service after its process is killed, which runs onCreate again
        // and rebinds.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The connection is released before the thread stops.
        unbindService(connection);
        // quit() drops any messages still queued, so polls not yet handled are lost.
        thread.quit();
        super.onDestroy();
    }

    boolean isBusy() {
        return busy;
    }

    /** Asks the handler for a poll in the intent's mode (-1 when it gives none). */
    void handleIntent(Intent intent) {
        // The mode travels in arg1. An intent without the extra gives -1.
        handler.obtainMessage(0, intent.getIntExtra(EXTRA_MODE, -1), 0).sendToTarget();
    }

    /**
     * Pulls the cloud config and reports the count of polls so far. With the Wi-Fi preload
     * setting on, a poll over Wi-Fi also stores the current list's newest news.
     */
    void poll(int mode, int count, long lastTime) {
        // Marks the service busy for the whole pull, including the optional preload start.
        busy = true;
        try {
            DeepCloudConfig.getInstance().pull();
            if (Preferences.getInstance(this).isPreloadEnabled() && NetworkUtils.isWifiConnected(this)) {
                ONewsService.start(this);
            }
            handler.post(new ReportRunnable(this, count));
        } finally {
            // Cleared in finally, so an exception from the pull does not leave the service marked
            // busy.
            busy = false;
        }
    }

    void refresh(int mode) {
        handler.post(new RefreshRunnable(this));
    }
}
