/*
 * Delayed follow-up to AutoRefreshCheckRunnable that shows the fresh-news back button when the
 * last pull is more than 30 minutes old.
 */
package com.cmcm.onews.fragment;

import news.scanner.technology.locker.R;

class ShowBackRunnable implements Runnable {
	final AutoRefreshCheckRunnable checker;
	final long lastPullTime;
	ShowBackRunnable(AutoRefreshCheckRunnable checker, long lastPullTime) {
		this.checker=checker;
		this.lastPullTime=lastPullTime;
	}
	@Override
    public void run() {
        // Skipped when the fragment has finished or was opened from a push. 1800000 ms is 30
        // minutes, so a pull 45 minutes old shows the button.
        if (!checker.fragment.isFinish() && !checker.fragment.isFromPush()) {
            if ((System.currentTimeMillis() - lastPullTime > 1800000L)) {
                checker.fragment.showBack(150L, R.string.onews_back_fresh_text);
            }
        }
    }
}
