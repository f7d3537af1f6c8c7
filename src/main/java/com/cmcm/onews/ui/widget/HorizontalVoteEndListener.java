/*
 * Animator listener that starts the horizontal vote view's fade-out when its animation ends; the
 * other three callbacks do nothing.
 */
package com.cmcm.onews.ui.widget;

import android.animation.Animator;

class HorizontalVoteEndListener implements Animator.AnimatorListener {

    final OnewsHorizontalVoteView horizontalView;

    HorizontalVoteEndListener(OnewsHorizontalVoteView horizontalView) {
        this.horizontalView = horizontalView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // nothing
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator.cancel also delivers onAnimationEnd after onAnimationCancel, so a cancelled
        // animation still leads to the fade-out.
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
