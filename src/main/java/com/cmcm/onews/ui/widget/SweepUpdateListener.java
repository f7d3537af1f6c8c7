/*
 * Turns the sweep angle into a vertical position: currentY = height/2 + amplitude·cos(angle). For
 * example, amplitude 20 and height 100 give 70 at 0° and 30 at 180°.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class SweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final LoadingAnimators owner;
	final LoadingState state;

	SweepUpdateListener(LoadingAnimators owner, LoadingState state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float x = (float) animation.getAnimatedValue();
		double cosx = (state.amplitude * Math.cos(Math.toRadians(x)));
		state.currentY = (float) cosx + (float) owner.view.height / 2;
	}
}
