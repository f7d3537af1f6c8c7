/*
 * Drives two 5000 ms linear animators by seeking rather than playing them. setProgress moves both
 * to the same fraction. Their listeners write currentY, with a redraw, and progress into the
 * shared state, while currentX is pinned to originX.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public class RingAnimators {
	final NrLoadingView view;
	private ValueAnimator startAnimator;
	private ValueAnimator endAnimator;
	LoadingState state;

	public RingAnimators(NrLoadingView view, LoadingState state) {
		this.view = view;
this.state = state;

		startAnimator = new ValueAnimator();
		startAnimator.setInterpolator(new LinearInterpolator());
		// Range is fixed here from view.unit and view.height, so those must be set before
		// construction.
		startAnimator.setFloatValues(view.unit * 1.4f, view.height / 2f);
		startAnimator.setDuration(5000);
		startAnimator.addUpdateListener(new ArcSizeUpdateListener(this, view, state));

		endAnimator = new ValueAnimator();
		endAnimator.setDuration(5000);
		endAnimator.setInterpolator(new LinearInterpolator());
		// End value comes from state.originY as read at construction time.
		endAnimator.setFloatValues(view.unit * 1.4f, state.originY);
		endAnimator.addUpdateListener(new AngleUpdateListener(this, view, state));

	}

	public void setProgress(float progress) {
		state.currentX = state.originX;
		// Example: progress 0.5 seeks to 2500 ms, so currentY becomes unit*1.4 + (height/2 -
		// unit*1.4)*0.5 under the linear interpolator.
		startAnimator.setCurrentPlayTime((long) (5000f * progress));
		endAnimator.setCurrentPlayTime((long) (5000f * progress));

	}
}
