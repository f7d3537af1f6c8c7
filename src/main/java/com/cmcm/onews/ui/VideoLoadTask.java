/*
 * Reads the video's collected state and posts it to the UI thread through VideoLoadResultRunnable.
 */
package com.cmcm.onews.ui;

class VideoLoadTask implements Runnable {

    final NewsOnePageVideoActivity activity;

    VideoLoadTask(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // Checked first, so a task that runs late does no work for a page that is closing.
        if (activity.isFinishing()) {
            return;
        }
        try {
            // An exception skips the UI callback.
            final boolean scroll = activity.isCollected();
            activity.runOnUiThread(new VideoLoadResultRunnable(this, scroll));
        }catch (Exception ex){
        }
    }
}
