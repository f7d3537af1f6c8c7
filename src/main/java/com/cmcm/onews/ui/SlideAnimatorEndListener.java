/*
 * Clears the container's isSettling flag when the slide animation ends, which includes an
 * animation that was cancelled.
 */
package com.cmcm.onews.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the container's settle once its slide animation is over.
 */
class SlideAnimatorEndListener extends AnimatorListenerAdapter {
	final SlideContainerView view;

	SlideAnimatorEndListener(SlideContainerView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.isSettling = false;
	}
}
