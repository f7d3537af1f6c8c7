/*
 * Runnable whose only effect is a raw log line under its tag; it holds the activity but never
 * reads it.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.sdk.SdkLog;

class ScrollCheckRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;

    ScrollCheckRunnable(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void run() {
        SdkLog.logRawWithTag("fjdada", " unregister observer");
    }
}
