package com.cmcm.onews.ui;

class VideoPageInitRunnable implements Runnable {
    final NewsOnePageVideoActivity activity;

    VideoPageInitRunnable(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    /**
     * Wraps initPage so it can be posted to run later.
     */
    @Override
    public void run() {
        activity.hideNoNetView();
    }
}
