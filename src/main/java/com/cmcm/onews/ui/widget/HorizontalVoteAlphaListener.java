/*
 * Update callback that applies each animated alpha to both the left and the right track paints of
 * the horizontal vote view. It then signals the view's listener, passing true only on the final
 * frame.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class HorizontalVoteAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    final OnewsHorizontalVoteView horizontalView;

    HorizontalVoteAlphaListener(OnewsHorizontalVoteView horizontalView) {
        this.horizontalView = horizontalView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int alpha = (Integer) animation.getAnimatedValue();

        horizontalView.leftTrackPaint.setAlpha(alpha);
        horizontalView.rightTrackPaint.setAlpha(alpha);

        horizontalView.listener.tryRun(animation.getAnimatedFraction() == 1f);
    }

}
