/*
 * Passes the collected state from VideoLoadTask to the follow color, unless the activity is
 * already finishing when this runs.
 */
package com.cmcm.onews.ui;

class VideoLoadResultRunnable implements Runnable{
    final VideoLoadTask task;
    final boolean result;

    VideoLoadResultRunnable(VideoLoadTask task,boolean result){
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
