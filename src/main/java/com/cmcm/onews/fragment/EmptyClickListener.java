/*
 * Click listener whose handler does nothing, so clicks on its view have no effect.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final NewsListFragment fragment;
	EmptyClickListener(NewsListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
	}
}
