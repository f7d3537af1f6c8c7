/*
 * On every scroll step of the news list, passes the RecyclerView to the fragment's adapter through
 * onViewAttached.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class AdapterScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {
	final NewsListFragment fragment;
	AdapterScrollListener(NewsListFragment newsListFragment) {
		this.fragment=newsListFragment;
	}
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// Scrolls that happen before the adapter is set are ignored.
		if (fragment.mAdapter != null) {
			fragment.mAdapter.onViewAttached((View) recyclerView);
		}
	}
}
