/*
 * Update listener that scrolls the view horizontally to each animated Integer value and keeps Y at
 * 0. The animator must produce Integer values, or the cast fails.
 */
package com.cmcm.onews.ui;

import android.animation.ValueAnimator;

class SlideScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final SlideContainerView view;

	SlideScrollAnimatorListener(SlideContainerView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.scrollTo(((Integer) animation.getAnimatedValue()).intValue(), 0);
	}
}
