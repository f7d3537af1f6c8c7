/*
 * Shows the empty state only when the adapter holds no items. It finishes the refresh, switches
 * mOpenCms to its child at index 1, and fills the message and image according to whether a network
 * is connected.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.util.NetworkUtils;

import news.scanner.technology.locker.R;

class ShowEmptyStateRunnable implements Runnable {
    final NewsOpenCmsFragment fragment;

    ShowEmptyStateRunnable(NewsOpenCmsFragment newsOpenCmsFragment) {
        this.fragment = newsOpenCmsFragment;
    }

    @Override
    public void run() {
        if (this.fragment.mAdapter.getItemCount() == 0) {
            this.fragment.refreshFinish();
            this.fragment.mOpenCms.setDisplayedChild(1);
            // With an active connection the no-data text and image are used and the method
            // returns; without one, the wifi-error pair below is used.
            if (NetworkUtils.isActiveNetworkConnected(NewsSdkManager.getContext())) {
                this.fragment.mErrorR2.setText(R.string.onews__list_empty_r3);
                this.fragment.mError.setImageResource(R.drawable.onews__list_no_data);
                return;
            }
            this.fragment.mErrorR2.setText(R.string.onews__list_empty_r2);
            this.fragment.mError.setImageResource(R.drawable.onews__list_wifierror);
        }
    }
}
