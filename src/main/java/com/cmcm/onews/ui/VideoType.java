/*
 * Hands every click to switchPage, which decides which pane to show; the clicked view itself is
 * never looked at.
 */
package com.cmcm.onews.ui;

import android.view.View;

/**
 * The comment bar under the live blog: switches between the blog and its comments.
 */
class VideoType implements View.OnClickListener {
    final NewsLiveBlogActivity activity;

    VideoType(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchPage();
    }
}
