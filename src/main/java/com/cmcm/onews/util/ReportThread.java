/*
 * Background HandlerThread started on first use that runs posted Runnables one at a time in
 * posting order. Start-up happens under the class lock, so only one thread is ever created.
 */
package com.cmcm.onews.util;

import android.os.Handler;
import android.os.HandlerThread;

public class ReportThread extends HandlerThread {
	private static ReportThread instance = null;
	private static Handler handler;

	public ReportThread() {
		// Priority 10 equals android.os.Process.THREAD_PRIORITY_BACKGROUND.
		super("ReportThread", 10);
	}

	private static void ensureStarted() {
		if (null == instance) {
			instance = new ReportThread();
			instance.start();
			// getLooper blocks until the just-started thread has prepared its looper, so the
			// handler is always bound to a live looper.
			handler = new Handler(instance.getLooper());
		}
	}

	public static void post(Runnable r) {

		synchronized (ReportThread.class) {
			ensureStarted();
			handler.post(r);
		}
	}

	public static void postDelayed(Runnable r, long delayMillis) {
		synchronized (ReportThread.class) {
			ensureStarted();
			handler.postDelayed(r, delayMillis);
		}
	}
}
