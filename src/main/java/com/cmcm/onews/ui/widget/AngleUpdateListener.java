/*
 * Feeds each value of RingAnimators' end animator into the shared LoadingState's progress field.
 * Unlike ArcSizeUpdateListener it never invalidates the view, so the new value appears on the next
 * redraw.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class AngleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final RingAnimators owner;
	final NrLoadingView view;
	final LoadingState state;

	AngleUpdateListener(RingAnimators owner, NrLoadingView view, LoadingState state) {
		this.owner = owner;

		this.view = view;

		this.state = state;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float a = (float) animation.getAnimatedValue();
		state.progress = a;

	}
}
