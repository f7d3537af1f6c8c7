/*
 * One-shot variant of LoadingAnimators for a single dot. An angle swing of -90 → 0 → 90 feeds
 * SineXUpdateListener and CosYUpdateListener. A delayed originY → pivotY → originY run feeds
 * ProgressUpdateListener2. The view's firstDot eases smoothly and other dots overshoot. No end
 * listener is attached, so this cycle does not restart itself.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class OvershootAnimators {
	final NrLoadingView view;

	public OvershootAnimators(NrLoadingView view) {
		this.view = view;
	}

	private ValueAnimator rotationAnimator;
	private ValueAnimator sweepAnimator;
	private ValueAnimator delayAnimator;

	public void start(final LoadingState state, int delay) {

		rotationAnimator = new ValueAnimator();
		rotationAnimator.setFloatValues(-90f, 0f, 90f);
		rotationAnimator.setDuration(view.fastDuration);
		// The first dot is matched by identity. Other dots use OvershootInterpolator(0.5f), which
		// passes the end value slightly and then settles back.
		if (state == view.firstDot) {
			rotationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		} else {
			rotationAnimator.setInterpolator(new OvershootInterpolator(0.5f));
		}
		rotationAnimator.addUpdateListener(new SineXUpdateListener(this, state));
		sweepAnimator = new ValueAnimator();
		sweepAnimator.setDuration(view.fastDuration);
		if (state == view.firstDot) {
			sweepAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		} else {
			sweepAnimator.setInterpolator(new OvershootInterpolator(0.5f));
		}
		// Same half-turn range as the rotation animator, so the x and y listeners see matching
		// angles.
		sweepAnimator.setFloatValues(-90f, 0f, 90f);
		sweepAnimator.addUpdateListener(new CosYUpdateListener(this, state));
		delayAnimator = new ValueAnimator();
		delayAnimator.setDuration(view.slowDuration);
		// Both branches choose DecelerateInterpolator, so the progress curve is the same for every
		// dot.
		if (state == view.firstDot) {
			delayAnimator.setInterpolator(new DecelerateInterpolator());
		} else {
			delayAnimator.setInterpolator(new DecelerateInterpolator());
		}
		delayAnimator.setStartDelay(delay);
		// Progress returns to originY at the end.
		delayAnimator.setFloatValues(state.originY, state.pivotY, state.originY);
		delayAnimator.addUpdateListener(new ProgressUpdateListener2(this, state));
		rotationAnimator.start();
		sweepAnimator.start();
		delayAnimator.start();
	}

	/**
	 * Null checks let cancel() run before start().
	 */
	public void cancel() {
		if (rotationAnimator != null) {
			rotationAnimator.cancel();
		}
		if (sweepAnimator != null) {
			sweepAnimator.cancel();
		}
		if (delayAnimator != null) {
			delayAnimator.cancel();
		}
	}

}
