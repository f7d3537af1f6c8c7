/*
 * Click handler that calls the fragment's refresh method.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
	final NewsListFragment fragment;
	RefreshClickListener2(NewsListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
        fragment.refresh();
	}
}
