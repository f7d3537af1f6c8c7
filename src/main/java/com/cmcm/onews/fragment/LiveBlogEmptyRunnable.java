/*
 * Live-blog version of the empty check. With no items it shows the empty state, with a message
 * chosen by connectivity; otherwise it shows the list and schedules a delayed message.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.util.NetworkUtils;

import news.scanner.technology.locker.R;

class LiveBlogEmptyRunnable implements Runnable
{
	final NewsLiveBlogFragment fragment;
	LiveBlogEmptyRunnable(NewsLiveBlogFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void run() {
		// mAdapter must already exist, since it is dereferenced without a check.
		if (fragment.mAdapter.getItemCount() == 0) {
            fragment.refreshFinish();
            fragment.mNewsCmView.setDisplayedChild(1);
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
            // Message 0 is sent after 60000 ms, one minute, each time the list is shown here.
            fragment.sendDelayMessage(0, 60000L);
        }
	}
}
