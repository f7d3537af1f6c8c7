/*
 * Runs after every layout pass and parks the comment pane one blog-pane height down, but only
 * while the blog shows and the pane sits at zero offset, so an offset already set is never
 * overwritten.
 */
package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

/**
 * While the blog is in front, the comment pane waits just below it, where switchPage slides it
 * in from.
 */
class OnLandscapeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewsLiveBlogActivity activity;

    OnLandscapeListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.blogShown && activity.secondContent.getTranslationY() == 0) {
            activity.secondContent.setTranslationY(activity.firstContent.getHeight());
        }
    }
}
