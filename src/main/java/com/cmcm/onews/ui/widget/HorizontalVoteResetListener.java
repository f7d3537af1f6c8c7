/*
 * When its animation ends, this zeroes both the left and the right offsets of the horizontal vote
 * view, so the next draw applies no shift on either side.
 */
package com.cmcm.onews.ui.widget;

import android.animation.Animator;

class HorizontalVoteResetListener implements Animator.AnimatorListener {

    final OnewsHorizontalVoteView horizontalView;

    HorizontalVoteResetListener(OnewsHorizontalVoteView horizontalView) {
        this.horizontalView = horizontalView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // nothing
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both offsets are cleared together; clearing only one would leave the other side drawn at
        // its last animated offset.
        horizontalView.rightOffset = 0;
        horizontalView.leftOffset = 0;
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
