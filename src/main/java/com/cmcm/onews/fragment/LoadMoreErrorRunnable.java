/*
 * Applies a load-more result to the live blog. Offline and exhausted results stop the load-more
 * item's loading state, refresh the adapter and show a toast, with -1 for offline and 0 for
 * exhausted. Any other result updates the upack and appends newsList.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.LoadResult;

import java.util.List;

class LoadMoreErrorRunnable implements Runnable {
    final NewsLiveBlogFragment fragment;
    final LoadResult newsResult;
    final List newsList;

    LoadMoreErrorRunnable(NewsLiveBlogFragment fragment, LoadResult newsResult, List newsList) {
        this.fragment = fragment;
        this.newsResult = newsResult;
        this.newsList = newsList;
    }

    @Override
    public void run() {
        // Offline is tested before exhausted, so a result that is both takes the offline path and
        // setExpanded2(false) is not called.
        if ((newsResult).isOffline()) {
            fragment.mLoadMoreItem.setLoading(false);
            fragment.mAdapter.notifyDataSetChanged();
            fragment.toastLoadMore(-1);
        } else if ((newsResult).isExhausted()) {
            fragment.mLoadMoreItem.setExpanded2(false);
            fragment.mLoadMoreItem.setLoading(false);
            fragment.mAdapter.notifyDataSetChanged();
            fragment.toastLoadMore(0);
        } else {
            fragment.setUpack(fragment.getUpack(newsResult));
            fragment.mAdapter.loadMore(newsList);
        }
    }
}
