/*
 * Update listener that moves a view's top to each animated Float value. It sets the layout
 * listener's expanded state when the value reaches the target.
 */
package com.cmcm.onews.ui;

import android.animation.ValueAnimator;
import android.view.View;

class SlideTopAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final ScrollFrameLayout layout;
	final View view;
	final int top;

	SlideTopAnimatorListener(ScrollFrameLayout layout, View view, int top) {
		this.layout = layout;
		this.view = view;
		this.top = top;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float value = ((Float) animation.getAnimatedValue()).floatValue();
		view.setTop((int) value);
		// The check uses exact float equality. For example, an animator ending at 600f with a
		// target top of 600 fires on its last frame, but values that never land exactly on the
		// target never trigger it.
		if (value == top && this.layout.scrollListener != null) {
			this.layout.scrollListener.setExpanded(this.layout.scrollingDown);
		}
	}
}
