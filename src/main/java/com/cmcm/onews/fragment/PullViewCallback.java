/*
 * Action callback that makes the fragment's pull-to-refresh view show its empty toast.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.ActionCallback;

class PullViewCallback implements ActionCallback {
	final NewsListFragment fragment;
	PullViewCallback(NewsListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onAction() {
		fragment.mCmPullToFreshView.showEmptyToast();
	}
}
