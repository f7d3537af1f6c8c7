/*
 * Animator listener that acts only on animation end. If the activity has a guide popup, it calls
 * onLoadStart and then shows the popup at floatView with the stored from and to indexes. If there
 * is no popup, it does nothing.
 */
package com.cmcm.onews.ui;

import android.animation.Animator;

class NewsAnimatorEndListener implements Animator.AnimatorListener {
	final NewsBaseActivity activity;
	final int fromIndex;
	final int toIndex;

	NewsAnimatorEndListener(NewsBaseActivity activity, int from, int to) {
		this.activity = activity;
		this.fromIndex = from;
		this.toIndex = to;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (this.activity.guidePopup != null) {
			this.activity.onLoadStart();
			this.activity.guidePopup.showAt(this.activity.floatView, this.fromIndex, this.toIndex);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
