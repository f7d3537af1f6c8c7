/*
 * Update callback for the loading animation that turns the animated angle, in degrees, into a
 * horizontal position for one loading state.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

/**
 * 加载动画更新 X 坐标
 */
class SineXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final OvershootAnimators owner;
    final LoadingState state;

    SineXUpdateListener(OvershootAnimators owner, LoadingState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();

        float radius = state.radius;

        double xMove = Math.sin(Math.toRadians(progress)) * radius;
        // X is originX plus radius plus radius times sin(angle). With originX 0 and radius 20,
        // angle 0 gives 20, 90 gives 40 and 270 gives 0.
        state.currentX = state.originX + (float) xMove + radius;
    }
}
