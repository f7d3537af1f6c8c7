/*
 * Starts loading the video data again on each tap, through loadVideoData.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoRetryClickListener implements View.OnClickListener {
    final NewsOnePageVideoActivity activity;

    VideoRetryClickListener(NewsOnePageVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadVideoData();
    }
}
