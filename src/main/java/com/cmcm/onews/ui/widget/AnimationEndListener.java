/*
 * Restarts the loading cycle: when LoadingAnimators' delayed progress animator ends while the view
 * is still running, it reposts the view's frame runnable 250 ms later. The other three callbacks
 * do nothing.
 */
package com.cmcm.onews.ui.widget;

import android.animation.Animator;

class AnimationEndListener implements Animator.AnimatorListener {
	final LoadingAnimators owner;

	AnimationEndListener(LoadingAnimators owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (owner.view.running) {
			// Removing before posting keeps at most one pending frame callback, so several ends
			// close together don't stack restarts.
			owner.view.handler.removeCallbacks(owner.view.frameRunnable);
			owner.view.handler.postDelayed(owner.view.frameRunnable, 250);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {


	}
}
