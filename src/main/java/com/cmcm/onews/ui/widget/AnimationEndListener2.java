/*
 * Calls the view's sizeListener with true once, when the circle's animator ends; no other animator
 * callback is overridden.
 */
package com.cmcm.onews.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Redraws the circle once its click animation's radius has grown to the full width.
 */
class AnimationEndListener2 extends AnimatorListenerAdapter {
    final OnewsVoteCircleClickStatView circleView;

    AnimationEndListener2(OnewsVoteCircleClickStatView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        circleView.sizeListener.tryRun(true);
    }
}
