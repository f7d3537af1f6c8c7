/*
 * Resumes the first card of the list, but only while the fragment is alive and the adapter holds
 * items.
 */
package com.cmcm.onews.fragment;

class RefreshFirstItemRunnable implements Runnable {
	final NewsListFragment fragment;
	RefreshFirstItemRunnable(NewsListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void run() {
		if (!fragment.isFinish() && fragment.mAdapter != null && fragment.mAdapter.getItemCount() != 0) {
		    fragment.mAdapter.getItem(0).onResume();
		}
	}
}
