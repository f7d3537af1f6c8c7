/*
 * Update callback that stores each animated value as the loading state's progress and invalidates
 * the owner's loading view, so the next frame is drawn with the new value.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

/**
 * 更新进度并重绘加载视图
 */
class ProgressUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {

    final OvershootAnimators owner;
    final LoadingState state;

    ProgressUpdateListener2(OvershootAnimators owner, LoadingState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        state.progress = (Float) animation.getAnimatedValue();

        owner.view.invalidate();
    }
}
