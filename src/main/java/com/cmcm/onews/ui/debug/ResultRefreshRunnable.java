/*
 * Re-fetches news for the activity's current contentId and scenario4 by calling fetchNews when
 * run.
 */
package com.cmcm.onews.ui.debug;

class ResultRefreshRunnable implements Runnable {
    final NewsDebugDetailResultActivity activity;

    ResultRefreshRunnable(NewsDebugDetailResultActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.fetchNews(this.activity.contentId, this.activity.scenario4);
    }
}
