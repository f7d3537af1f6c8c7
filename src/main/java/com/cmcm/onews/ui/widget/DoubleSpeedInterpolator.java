/*
 * Plays the accelerate-decelerate curve over the first half of the animation and then holds at 1.
 * For example, input 0.25 maps like 0.5, and any input of 0.5 or more gives 1.
 */
package com.cmcm.onews.ui.widget;

import android.view.animation.AccelerateDecelerateInterpolator;

class DoubleSpeedInterpolator extends AccelerateDecelerateInterpolator {

	@Override
	public float getInterpolation(float input) {
		return super.getInterpolation(Math.min(1f, input * 2));
	}

}
