/*
 * Opens the item picker and then reports a video action of type 1, including whether the page was
 * opened from a shortcut.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.dislike.VideoActionReport;

class VideoShareClickListener implements View.OnClickListener {
    final NewsOnePageVideoActivity activity;

    VideoShareClickListener(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.showItemPicker();
        VideoActionReport.reportVideoTypeAction(1, activity.newsItem, activity.isFromShortcut());
    }
}
