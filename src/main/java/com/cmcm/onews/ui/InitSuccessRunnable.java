/*
 * Animator listener for one live blog screen that closes the keyboard when the animation ends.
 */
package com.cmcm.onews.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the comment pane has slid away, the keyboard that belonged to it closes.
 */
class InitSuccessRunnable extends AnimatorListenerAdapter {
    final NewsLiveBlogActivity activity;

    InitSuccessRunnable(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs when the animation is cancelled, since a cancelled Animator still reports its
        // end.
        activity.hideKeyboard();
    }
}
