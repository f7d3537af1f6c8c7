/*
 * Animator update callback that stores each animated radius on the circle view, then calls the
 * size listener with a flag that is true only on the animation's final frame.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class CircleClickStatRadiusListener implements ValueAnimator.AnimatorUpdateListener {

    final OnewsVoteCircleClickStatView circleView;

    CircleClickStatRadiusListener(OnewsVoteCircleClickStatView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        circleView.currentRadius = (Float) animation.getAnimatedValue();

        circleView.sizeListener.tryRun(animation.getAnimatedFraction() == 1f);
    }

}
