/*
 * Forwards a click to the blog fragment's pull-down load; before the fragment exists, the click
 * does nothing.
 */
package com.cmcm.onews.ui;

import android.view.View;

/**
 * The refresh button: asks the blog for its newest entries.
 */
class OnReporterDurationListener implements View.OnClickListener {
    final NewsLiveBlogActivity activity;

    OnReporterDurationListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.blogFragment != null) {
            activity.blogFragment.pullLoadDown();
        }
    }
}
