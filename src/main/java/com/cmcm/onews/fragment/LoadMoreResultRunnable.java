/*
 * Applies one load-more result to the list fragment. An offline result stops the loading row,
 * refreshes the adapter and toasts with -1. An exhausted result does the same after also calling
 * setExpanded2(false), but toasts with 0. Any other result appends items to the adapter and adds
 * lockscreen guides for them. Each branch writes a console line with code 102, and mIsPullUp is
 * reset to false in every case.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.LoadResult;

import java.util.List;

class LoadMoreResultRunnable implements Runnable {

    final NewsListFragment fragment;
    final LoadResult result;
    final List items;

    LoadMoreResultRunnable(NewsListFragment newsListFragment, LoadResult result, List items) {
        this.fragment = newsListFragment;
        this.result = result;
        this.items = items;
    }

    @Override
    public void run() {

        if (result.isOffline()) {
            fragment.mLoadMoreItem.setLoading(false);
            fragment.mAdapter.notifyDataSetChanged();
            fragment.toastLoadMore(-1);
            fragment.writeToConsole("上拉刷新数据 没网    " + result.getTimestamp()
                    + "ms", 102);
        } else if (result.isExhausted()) {
            fragment.mLoadMoreItem.setExpanded2(false);
            fragment.mLoadMoreItem.setLoading(false);
            fragment.mAdapter.notifyDataSetChanged();
            fragment.toastLoadMore(0);
            fragment.writeToConsole("上拉刷新数据 缓存：\t" + result.isLoaded()
                    + "\t数目： " + result.getCount() + " \t耗时\t " + result.getTimestamp()
                    + "ms", 102);
        } else {
            fragment.writeToConsole("上拉刷新数据 缓存：\t" + result.isLoaded()
                    + "\t数目： " + result.getCount() + " \t耗时\t " + result.getTimestamp()
                    + "ms", 102);
            fragment.mAdapter.loadMore(items);
            fragment.addNewsLockscreenGuideRemote(items);
        }
        fragment.mIsPullUp = false;
    }
}
