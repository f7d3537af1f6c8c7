/*
 * Update callback that writes each animated value into the horizontal vote view's leftOffset, then
 * signals its listener with true only on the final frame.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class HorizontalVoteXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final OnewsHorizontalVoteView horizontalView;

    HorizontalVoteXUpdateListener(OnewsHorizontalVoteView horizontalView) {
        this.horizontalView = horizontalView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        horizontalView.leftOffset = (Float) animation.getAnimatedValue();

        horizontalView.listener.tryRun(animation.getAnimatedFraction() == 1f);
    }

}
