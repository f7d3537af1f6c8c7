/*
 * When run, traces "forceRefresh" and reloads the video in every play state except 4; in state 4
 * it does nothing.
 */
package com.cmcm.onews.ui;

class VideoForceRefreshRunnable implements Runnable {
    final NewsVideoActivity activity;

    VideoForceRefreshRunnable(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.playState != 4) {
            NewsVideoActivity.traceEvent(activity, "suj", "forceRefresh");
            activity.reloadVideo();
        }
    }
}
