/*
 * Leaves video playback through the activity's exitVideo when the exit view is clicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoExitClickListener implements View.OnClickListener {
    final NewsVideoActivity activity;

    VideoExitClickListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitVideo();
    }
}
