/*
 * Click listener that hands every click to the live blog screen's handleBack.
 */
package com.cmcm.onews.ui;

import android.view.View;

/**
 * The live blog's back button, the same as the back key.
 */
class FullscreenListener implements View.OnClickListener {
    final NewsLiveBlogActivity activity;

    FullscreenListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
