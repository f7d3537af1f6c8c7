/*
 * On click, runs the activity's back handling and then reports action 1 for its current news item,
 * passing whether the page came from a shortcut.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.dislike.ReportHelper;

class CommentClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    CommentClickListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onClick(View view) {
        activity.handleBack();
        ReportHelper.reportNewsAction(1, activity.newsItem, activity.isFromShortcut());
    }
}
