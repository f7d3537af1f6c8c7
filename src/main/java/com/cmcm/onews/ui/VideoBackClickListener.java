/*
 * Leaves video playback through the activity's exitVideo when the back view is clicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoBackClickListener implements View.OnClickListener {
    final NewsVideoActivity activity;

    VideoBackClickListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitVideo();
    }
}
