/*
 * Opens the debug detail result screen for the current news item's content id and scenario.
 * newsItem must already be set when the view is clicked, because it is dereferenced without a
 * check.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.ui.debug.NewsDebugDetailResultActivity;

class FullScreenDebugClickListener implements View.OnClickListener {
    final NewsVideoFullScreenActivity activity;

    FullScreenDebugClickListener(NewsVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewsDebugDetailResultActivity.start(activity, activity.newsItem.getContentId(), activity
                .scenario);
    }
}
