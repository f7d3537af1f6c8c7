/*
 * Checks whether the video is collected and hands the answer to VideoCheckResultRunnable on the UI
 * thread; a finishing activity or a failing check posts nothing.
 */
package com.cmcm.onews.ui;

class VideoCheckTask implements Runnable {
    final NewsOnePageVideoActivity activity;

    VideoCheckTask(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        try {
            final boolean check = activity.isCollected();
            activity.runOnUiThread(new VideoCheckResultRunnable(this, check));
        }catch(Exception ex) {
        }
    }
}
