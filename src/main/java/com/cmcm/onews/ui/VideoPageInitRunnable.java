package com.cmcm.onews.ui;

class VideoPageInitRunnable implements Runnable {
    final NewsOnePageVideoActivity activity;

    VideoPageInitRunnable(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    /**
     * Shows the no-network view in place of the content, posted to run later.
     */
    @Override
    public void run() {
        activity.hideNoNetView();
    }
}
