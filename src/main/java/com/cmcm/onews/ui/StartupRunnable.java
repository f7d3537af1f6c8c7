/*
 * Sends the start-up reports: an open report with the page's fromType and news item, then an
 * active report whose ctype is 1.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.dislike.EntryReport;
import com.cmcm.onews.dislike.ActiveReport;

class StartupRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;

    StartupRunnable(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void run() {
        EntryReport.reportOpen(activity.fromType, activity.newsItem);
        new ActiveReport().setCtype((byte) 1)
                .report();
    }
}
