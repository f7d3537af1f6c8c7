/*
 * Writes each value of RingAnimators' start animator into LoadingState.currentY and invalidates
 * the view so the new position is drawn.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class ArcSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final RingAnimators owner;
	final NrLoadingView view;
	final LoadingState state;

	ArcSizeUpdateListener(RingAnimators owner, NrLoadingView view, LoadingState state) {
		this.owner = owner;
		this.view = view;
		this.state = state;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float v = (float) animation.getAnimatedValue();
		state.currentY = v;

		// owner.view is the same view passed to the constructor.
		owner.view.invalidate();
	}
}
