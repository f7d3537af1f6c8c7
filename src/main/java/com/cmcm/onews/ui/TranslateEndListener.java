/*
 * Refreshes the reply hint at the end of a pane animation, once the pane in view has settled, so
 * the hint reflects that pane.
 */
package com.cmcm.onews.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After either pane slides in, the input's hint matches what it will answer.
 */
class TranslateEndListener extends AnimatorListenerAdapter {
    final NewsLiveBlogActivity activity;

    TranslateEndListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.updateReplyHint();
    }
}
