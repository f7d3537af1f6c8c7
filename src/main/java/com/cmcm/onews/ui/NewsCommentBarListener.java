/*
 * The status bar color is set only on API 21 and above. Swiping the page open calls handleBack and
 * turns off the transition animation.
 */
package com.cmcm.onews.ui;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

import com.cmcm.onews.ui.swipe.SwipeListener;

/**
 * Tints the status bar while the comment page is swiped, and goes back once it is swiped open.
 */
class NewsCommentBarListener implements SwipeListener {
	final NewsCommentActivity activity;
	private final ArgbEvaluator argbEvaluator;

	NewsCommentBarListener(NewsCommentActivity activity) {
		this.activity = activity;
		this.argbEvaluator = new ArgbEvaluator();
	}

	@Override
	public void onStateChanged(int state) {
	}

	@Override
	public void onOpened() {
		this.activity.handleBack();
		this.activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onClosed() {
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onSlide(float slideOffset) {
		if (Build.VERSION.SDK_INT >= 21) {
			if (activity.swipeConfig.isSizeSet()) {
				// Interpolates between the two ints that swipeConfig returns from getWidth and
				// getHeight, treated as ARGB colors. The slide offset is the fraction, and this
				// runs only once isSizeSet is true.
				int color = (Integer) this.argbEvaluator.evaluate(slideOffset,
						this.activity.swipeConfig.getWidth(),
						this.activity.swipeConfig.getHeight());
				this.activity.getWindow().setStatusBarColor(color);
			}
		}
	}
}
