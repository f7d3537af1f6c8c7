/*
 * Runnable that calls the web detail activity's hideContent when run.
 */
package com.cmcm.onews.ui;

class WebDetailRefreshTask implements Runnable {
	final NewsWebViewDetailActivity activity;

	WebDetailRefreshTask(NewsWebViewDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		this.activity.hideContent();
	}
}
