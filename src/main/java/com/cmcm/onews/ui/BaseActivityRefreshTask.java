/*
 * Runnable that calls the activity's onBeforeLoad when run, so the call can be posted and run
 * later.
 */
package com.cmcm.onews.ui;

class BaseActivityRefreshTask implements Runnable {
	final NewsBaseActivity activity;

	BaseActivityRefreshTask(NewsBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.onBeforeLoad();
	}
}
