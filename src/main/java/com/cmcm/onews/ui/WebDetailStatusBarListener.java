/*
 * Swipe listener for the web detail page. Swiping it open calls finishWithRefresh with no
 * transition. On API 21 and above, sliding blends the status bar color between the two ints from
 * revealParams' getWidth and getHeight, once isSizeSet is true.
 */
package com.cmcm.onews.ui;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

import com.cmcm.onews.ui.swipe.SwipeListener;

class WebDetailStatusBarListener implements SwipeListener {
	final NewsWebViewDetailActivity activity;
	private final ArgbEvaluator argbEvaluator;

	WebDetailStatusBarListener(NewsWebViewDetailActivity act) {
		this.activity = act;
		this.argbEvaluator = new ArgbEvaluator();
	}

	@Override
	public void onStateChanged(int state) {
	}

	@Override
	public void onOpened() {
		this.activity.finishWithRefresh();
		this.activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onClosed() {
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onSlide(float slideOffset) {
		if (Build.VERSION.SDK_INT >= 21) {
			if (this.activity.revealParams.isSizeSet()) {
				int color = (Integer) this.argbEvaluator.evaluate(slideOffset,
						this.activity.revealParams.getWidth(),
						this.activity.revealParams.getHeight());
				this.activity.getWindow().setStatusBarColor(color);
			}
		}
	}
}
