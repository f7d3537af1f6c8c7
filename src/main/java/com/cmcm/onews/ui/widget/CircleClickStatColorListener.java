/*
 * Animator update callback that paints the circle view in each animated color.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class CircleClickStatColorListener implements ValueAnimator.AnimatorUpdateListener {

    final OnewsVoteCircleClickStatView circleView;

    CircleClickStatColorListener(OnewsVoteCircleClickStatView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int color = (Integer) animation.getAnimatedValue();

        circleView.paint.setColor(color);

        // Exact equality holds only on the last frame, so the size listener gets a true final flag
        // once per run and is not called on other frames.
        if (animation.getAnimatedFraction() == 1f) {
            circleView.sizeListener.tryRun(true);
        }
    }

}
