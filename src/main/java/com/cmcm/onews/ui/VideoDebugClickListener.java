/*
 * Opens the debug detail result screen for the loaded news item's content id and scenario.
 * newsItem must already be set when the view is clicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.ui.debug.NewsDebugDetailResultActivity;

class VideoDebugClickListener implements View.OnClickListener {
    final NewsVideoActivity activity;

    VideoDebugClickListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewsDebugDetailResultActivity.start(this.activity, activity.newsItem.getContentId(), activity.scenario);
    }
}
