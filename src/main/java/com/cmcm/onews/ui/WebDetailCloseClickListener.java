/*
 * Click listener that tells the web detail activity to show its content fragment, passing true.
 */
package com.cmcm.onews.ui;

import android.view.View;

class WebDetailCloseClickListener implements View.OnClickListener {
	final NewsWebViewDetailActivity activity;

	WebDetailCloseClickListener(NewsWebViewDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.showContentFragment(true);
	}
}
