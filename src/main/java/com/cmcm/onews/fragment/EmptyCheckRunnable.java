/*
 * Decides what the result list fragment shows once loading ends. Any adapter items show the list;
 * otherwise one of two empty states is shown depending on network connectivity, and a search
 * report is sent.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.util.NetworkUtils;

import news.scanner.technology.locker.R;

class EmptyCheckRunnable implements Runnable {
    final NewsResultListFragment fragment;

    EmptyCheckRunnable(NewsResultListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getItemCount is checked rather than a data list, so any rows at all count as not empty.
        if (fragment.mAdapter.getItemCount() != 0) {
            fragment.showNewsList();
            return;
        }
        // refreshFinish runs only on the empty path; showNewsList handles the non-empty one.
        fragment.refreshFinish();
        if (NetworkUtils.isActiveNetworkConnected(NewsSdkManager.getContext())) {
            // When the network is connected the list is simply empty: the animator shows child 3
            // with the no-data text and image, and the report gets 2.
            fragment.mNews.setDisplayedChild(3);
            fragment.mNotifyTextR2.setText(R.string.onews__list_empty_r3);
            fragment.mNotifyError.setImageResource(R.drawable.onews__list_no_data);
            fragment.reportSearch((byte) 2);
            return;
        }
        // When there is no connection, child 1 is shown with the network-error text and image, and
        // the report gets 3.
        fragment.mNews.setDisplayedChild(1);
        fragment.mNotifyTextR2.setText(R.string.onews__list_empty_r2);
        fragment.mNotifyError.setImageResource(R.drawable.onews__list_wifierror);
        fragment.reportSearch((byte) 3);
    }
}
