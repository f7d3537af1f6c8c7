/*
 * Batches messages on a dedicated HandlerThread: post adds to a locked list and schedules one
 * delayed flush when the list was empty, and flush drains the list and delivers it outside the
 * lock.
 */
package com.cm.kinfoc.core;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects posted messages and hands them to its callback in batches, once per interval, on its
 * own thread.
 */
public class ReportSink {
    private final int interval;
    private final ResultCallback callback;
    private final List<Object> pending = new ArrayList<Object>();
    private final Handler handler;
    private final Runnable flush = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };

    ReportSink(int interval, ResultCallback callback) {
        this.interval = interval;
        this.callback = callback;
        HandlerThread thread = new HandlerThread("kinfoc-sink");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Object message) {
        synchronized (pending) {
            pending.add(message);
            // Only a batch's first message starts the timer: with interval 10000, posts at 0, 3
            // and 7 seconds all go out at 10, and a post at 12 starts a batch due at 22.
            if (pending.size() == 1) {
                handler.postDelayed(flush, interval);
            }
        }
    }

    /** Hands every message posted so far to the callback, in the order posted. */
    public void flush() {
        List<Object> batch;
        synchronized (pending) {
            // Without this, a direct flush would leave the old timer to fire early into the next
            // batch.
            handler.removeCallbacks(flush);
            batch = new ArrayList<Object>(pending);
            pending.clear();
        }
        // Delivery runs on the sink thread for timed flushes, or on the caller's thread for direct
        // ones.
        if (callback != null) {
            for (Object message : batch) {
                callback.onResult(message);
            }
        }
    }
}
