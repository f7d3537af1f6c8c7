/*
 * After a load, chooses between the empty-state view and the news list, based on the adapter's
 * item count.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.util.NetworkUtils;

import news.scanner.technology.locker.R;

class EmptyViewRunnable implements Runnable {
	final NewsListFragment fragment;
	EmptyViewRunnable(NewsListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
    public void run() {
        // mAdapter is dereferenced without a null check, so this may only run once the adapter
        // exists.
        if (fragment.mAdapter.getItemCount() == 0) {
            fragment.refreshFinish();
            // Shows child 1 of mNews. Its text and image depend on whether an active network is
            // connected, which separates a connected device with no data from an offline one.
            fragment.mNews.setDisplayedChild(1);
            boolean isConnected = NetworkUtils.isActiveNetworkConnected(NewsSdkManager.getContext());
            if (isConnected) {
                fragment.mNotifyTextR2.setText(R.string.onews__list_empty_r3);
                fragment.mNotifyError.setImageResource(R.drawable.onews__list_no_data);
            } else {
                fragment.mNotifyTextR2.setText(R.string.onews__list_empty_r2);
                fragment.mNotifyError.setImageResource(R.drawable.onews__list_wifierror);
            }
        } else {
            fragment.showNewsList();
        }
    }
}
