/*
 * Animator listener that calls the horizontal vote view's fadeOut once its animation ends; start,
 * cancel and repeat are left empty.
 */
package com.cmcm.onews.ui.widget;

import android.animation.Animator;

class HorizontalVoteFinishListener implements Animator.AnimatorListener {

    final OnewsHorizontalVoteView horizontalView;

    HorizontalVoteFinishListener(OnewsHorizontalVoteView horizontalView) {
        this.horizontalView = horizontalView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // nothing
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancel is followed by onAnimationEnd in the Animator contract, so this fade-out runs
        // whether the animation finishes or is cancelled.
        horizontalView.fadeOut();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // nothing
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // nothing
    }
}
