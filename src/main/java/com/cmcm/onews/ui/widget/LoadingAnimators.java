/*
 * Runs one loading cycle for a dot's LoadingState. A fast linear angle animator feeds
 * RotationUpdateListener, which sets currentX. A fast sweep animator feeds SweepUpdateListener,
 * which sets currentY. A slow, delayed animator feeds progress through ProgressUpdateListener.
 * When the slow one ends, AnimationEndListener reposts the view's frame runnable, which starts the
 * next cycle through the view.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class LoadingAnimators {
	final NrLoadingView view;

	public LoadingAnimators(NrLoadingView view) {
		this.view = view;
	}

	private ValueAnimator rotationAnimator;
	private ValueAnimator sweepAnimator;
	private ValueAnimator delayAnimator;

	public void start(final LoadingState state, int delay) {

		rotationAnimator = new ValueAnimator();
		// Angle -90 → 0 → 90 → 0 → -90 returns to its start, so the sine-based x swings out and
		// back to where it began.
		rotationAnimator.setFloatValues(-90f, 0f, 90f, 0f, -90f);
		rotationAnimator.setDuration(view.fastDuration);
		rotationAnimator.setInterpolator(new LinearInterpolator());
		rotationAnimator.addUpdateListener(new RotationUpdateListener(this, state));
		sweepAnimator = new ValueAnimator();
		sweepAnimator.setDuration(view.fastDuration);
		sweepAnimator.setInterpolator(new LinearInterpolator());
		// One full turn: cosine is 0, 1, 0, -1, 0 at these keyframes, so y goes above and below
		// the centre once per cycle.
		sweepAnimator.setFloatValues(-90f, 0f, 90f, 180f, 270f);
		sweepAnimator.addUpdateListener(new SweepUpdateListener(this, state));
		delayAnimator = new ValueAnimator();
		delayAnimator.setDuration(view.slowDuration);
		delayAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		// Only the progress animator is delayed, so it lags the motion by that many milliseconds,
		// and the next restart waits for it.
		delayAnimator.setStartDelay(delay);
		// Progress runs from originY to pivotY and back, ending where it started.
		delayAnimator.setFloatValues(state.originY, state.pivotY, state.originY);
		delayAnimator.addUpdateListener(new ProgressUpdateListener(this, state));
		delayAnimator.addListener(new AnimationEndListener(this));
		rotationAnimator.start();
		sweepAnimator.start();
		delayAnimator.start();
	}

	/**
	 * Null checks let cancel() run before the first start().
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
