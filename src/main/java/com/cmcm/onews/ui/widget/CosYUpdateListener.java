/*
 * Update callback for the loading animation that turns the animated angle, in degrees, into a
 * vertical position for one loading state.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

/**
 * 加载动画更新 Y 坐标
 */
class CosYUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final OvershootAnimators owner;
    final LoadingState state;

    CosYUpdateListener(OvershootAnimators owner, LoadingState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();

        // Y is half the view height plus amplitude times cos(angle). With amplitude 10 and height
        // 100, angle 0 gives 60, 90 gives 50 and 180 gives 40.
        double yMove = state.amplitude * Math.cos(Math.toRadians(progress));
        state.currentY = owner.view.height / 2.0F + (float) yMove;
    }
}
