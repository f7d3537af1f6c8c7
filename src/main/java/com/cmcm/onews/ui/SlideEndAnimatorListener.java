/*
 * Animator listener that runs when the slide animation ends. It moves the layout's first child
 * back to a top of 0 by offsetting it by minus its current top. It then sets the listener's
 * expanded state from scrollingDown.
 */
package com.cmcm.onews.ui;

import android.animation.Animator;

class SlideEndAnimatorListener implements Animator.AnimatorListener {
	final ScrollFrameLayout layout;

	SlideEndAnimatorListener(ScrollFrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// For example, a child at top 250 is offset by -250, so its top becomes 0.
		this.layout.getChildAt(0).offsetTopAndBottom(-this.layout.getChildAt(0).getTop());
		if (this.layout.scrollListener != null) {
			this.layout.scrollListener.setExpanded(this.layout.scrollingDown);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
