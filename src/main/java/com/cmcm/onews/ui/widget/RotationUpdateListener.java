/*
 * Turns the rotation angle into a horizontal position: currentX = originX + r + r·sin(angle). For
 * example, r 10 and originX 50 give 50 at -90°, 60 at 0° and 70 at 90°.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final LoadingAnimators owner;
	final LoadingState state;

	RotationUpdateListener(LoadingAnimators owner, LoadingState state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float factor = (float) animation.getAnimatedValue();
		float r = state.radius;
		float x = (float) (r * Math.sin(Math.toRadians(factor))) + state.originX;
		state.currentX = r + x;
	}
}
