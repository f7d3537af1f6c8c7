/*
 * Swipe listener for the album page. When the page is swiped open, it closes the page without a
 * transition. While sliding on API 21 and above, it tints the status bar.
 */
package com.cmcm.onews.ui;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

import com.cmcm.onews.ui.swipe.SwipeListener;

class NewsAlbumBarListener implements SwipeListener {
	final NewsAlbumActivity activity;
	private final ArgbEvaluator argbEvaluator;

	NewsAlbumBarListener(NewsAlbumActivity act) {
		this.activity = act;
		this.argbEvaluator = new ArgbEvaluator();
	}

	@Override
	public void onStateChanged(int state) {
	}

	@Override
	public void onOpened() {
		// Passing 0 and 0 turns off the exit animation, since the swipe already moved the page.
		this.activity.closePage();
		this.activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onClosed() {
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onSlide(float slideOffset) {
		if (Build.VERSION.SDK_INT >= 21) {
			if (activity.revealParams.isSizeSet()) {
				// Interpolates by slideOffset between the two ints from revealParams' getWidth and
				// getHeight, read as ARGB colors. It runs only once isSizeSet is true.
				int color = (Integer) this.argbEvaluator.evaluate(slideOffset,
						this.activity.revealParams.getWidth(),
						this.activity.revealParams.getHeight());
				this.activity.getWindow().setStatusBarColor(color);
			}
		}
	}
}
