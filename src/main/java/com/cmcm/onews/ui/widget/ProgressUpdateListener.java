/*
 * Stores each value of LoadingAnimators' delayed animator, which runs originY → pivotY → originY,
 * in the shared state's progress field without requesting a redraw.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final LoadingAnimators owner;
	final LoadingState state;

	ProgressUpdateListener(LoadingAnimators owner, LoadingState state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float y = (float) animation.getAnimatedValue();
		state.progress = y;
	}
}
