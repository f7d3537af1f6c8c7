/*
 * Runs posted Runnables on one shared, lazily started background thread through a single static
 * Handler. Every public method takes the class lock, then calls ensureStarted, so concurrent first
 * calls still create only one thread and one handler. Even removeCallbacks starts the thread if it
 * is not yet running.
 */
package com.cmcm.onews.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class BackgroundHandlerThread extends HandlerThread {
    private static BackgroundHandlerThread instance;
    private static Handler handler;

    public BackgroundHandlerThread() {
        super("BackgroundThread", Process.THREAD_PRIORITY_DEFAULT);
    }

    /**
     * Must only be called while holding the class lock, because the null check and creation are
     * not atomic on their own. The handler is built after start() because getLooper() waits until
     * the started thread has prepared its looper.
     */
    private static void ensureStarted() {
        if (instance == null) {
            instance = new BackgroundHandlerThread();
            instance.start();
            handler = new Handler(instance.getLooper());
        }
    }

    public static void post(Runnable r) {
        synchronized (BackgroundHandlerThread.class) {
            ensureStarted();
            handler.post(r);
        }
    }

    public static void postDelayed(Runnable r, long delay) {
        synchronized (BackgroundHandlerThread.class) {
            ensureStarted();
            handler.postDelayed(r, delay);
        }
    }


    public static void removeCallbacks(Runnable r) {
        synchronized (BackgroundHandlerThread.class) {
            ensureStarted();
            handler.removeCallbacks(r);
        }
    }

}
