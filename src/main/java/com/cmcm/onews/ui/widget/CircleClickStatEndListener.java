/*
 * When the circle animation ends, this returns the view to its starting radius, reapplies its
 * current side through setSide, and tells any registered click-stat listener to reset. Start,
 * cancel and repeat do nothing.
 */
package com.cmcm.onews.ui.widget;

import android.animation.Animator;

class CircleClickStatEndListener implements Animator.AnimatorListener {

    final OnewsVoteCircleClickStatView circleView;

    CircleClickStatEndListener(OnewsVoteCircleClickStatView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // nothing
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        circleView.currentRadius = circleView.startRadius;
        circleView.setSide(circleView.side);

        // The click-stat listener is optional; with none set, the view is still put back to its
        // start state.
        if (circleView.clickStatListener != null) {
            circleView.clickStatListener.onReset();
        }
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
