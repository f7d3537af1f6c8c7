package com.cmcm.onews.ui;

class VideoLoadTask implements Runnable {

    final NewsOnePageVideoActivity activity;

    VideoLoadTask(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        try {
            // prepareNewsDetail must run before loadNewsDetail. An exception in either skips the
            // UI callback.
            activity.prepareNewsDetail();
            final boolean scroll = activity.loadNewsDetail();
            activity.runOnUiThread(new VideoLoadResultRunnable(this, scroll));
        }catch (Exception ex){
        }
    }
}
