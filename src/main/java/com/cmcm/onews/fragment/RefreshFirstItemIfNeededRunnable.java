/*
 * If the fragment is alive and the list has items, pauses the first card when its news item has a
 * video URL.
 */
package com.cmcm.onews.fragment;

import android.text.TextUtils;

import com.cmcm.onews.ui.cards.NewsCardBase;

class RefreshFirstItemIfNeededRunnable implements Runnable {
	final NewsListFragment fragment;
	RefreshFirstItemIfNeededRunnable(NewsListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void run() {
		if (!fragment.isFinish() && fragment.mAdapter != null && fragment.mAdapter.getItemCount() != 0) {
			NewsCardBase cardBase = fragment.mAdapter.getItem(0);
			// getVideoSummary() is taken to be non-null; a null or empty url leaves the card
			// alone.
			if (cardBase.getNewsItem() != null && !TextUtils.isEmpty(cardBase.getNewsItem().getVideoSummary().url)) {
			    fragment.mAdapter.getItem(0).onPause();
			}
		}
	}
}
