/*
 * Applies a pull-to-refresh LoadResult to the live blog, then always calls sendLoadNewMessage.
 * Only a non-empty online result replaces the adapter's items and the upack. An automatic refresh
 * with such a result calls showBack(300L) and hideBackDelay() instead of showing a toast.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.LoadResult;

import java.util.List;

class RefreshResultRunnable implements Runnable {
    final NewsLiveBlogFragment fragment;
    final LoadResult newsResult;
    final List newsList;

    RefreshResultRunnable(NewsLiveBlogFragment fragment, LoadResult newsResult, List newsList) {
        this.fragment = fragment;
        this.newsResult = newsResult;
        this.newsList = newsList;
    }

    /**
     * mIsAutoRefresh is cleared in every branch. Auto refreshes never show the result toast; user
     * refreshes always do, with a message for failure, empty or count.
     */
    @Override
    public void run() {
        if (newsResult.isOffline()) {
            if (fragment.mIsAutoRefresh) {
                fragment.mIsAutoRefresh = false;
            } else {
                fragment.mCmPullToFreshView.showToast(fragment.getLoadRefreshString(-1));
            }
        } else if (newsList.isEmpty()) {
            if (fragment.mIsAutoRefresh) {
                fragment.mIsAutoRefresh = false;
            } else {
                fragment.mCmPullToFreshView.showToast(fragment.getLoadRefreshString(0));
            }
        } else {
            if (fragment.mIsAutoRefresh) {
                fragment.mIsAutoRefresh = false;
                fragment.showBack(300L);
                fragment.hideBackDelay();
            } else {
                // The toast is given getNewsSizeWithoutStick(newsList), not newsList.size().
                fragment.mCmPullToFreshView.showToast(fragment.getLoadRefreshString(fragment.getNewsSizeWithoutStick(newsList)));
            }
            fragment.setUpack(fragment.getUpack(newsResult));
            fragment.mAdapter.refreshItems(newsList);
        }
        // Reached on every path, including offline and empty results.
        fragment.sendLoadNewMessage();
    }
}
