/*
 * Applies a collected-state check to the follow color on the UI thread, skipping it if the
 * activity has started finishing in the meantime.
 */
package com.cmcm.onews.ui;

class VideoCheckResultRunnable implements Runnable {
    final VideoCheckTask task;
    final boolean result;

    VideoCheckResultRunnable(VideoCheckTask task, boolean result){
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if(!task.activity.isFinishing()){
            task.activity.updateFollowColor(result);
        }
    }
}
