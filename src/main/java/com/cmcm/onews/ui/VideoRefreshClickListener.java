/*
 * Starts the activity's refreshVideo when the refresh view is clicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoRefreshClickListener implements View.OnClickListener {
    final NewsVideoActivity activity;

    VideoRefreshClickListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshVideo();
    }
}
