/*
 * Reports the outcome of a pull refresh with a toast on the pull view and, when news came back,
 * replaces the adapter's items. newsList must not be null.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.LoadResult;

import java.util.List;

class PullRefreshRunnable implements Runnable {
	final NewsListFragment fragment;
	final LoadResult result;
	final List newsList;
	PullRefreshRunnable(NewsListFragment fragment, LoadResult result, List newsList) {
		this.fragment=fragment;
		this.result=result;
		this.newsList=newsList;
	}
	@Override
    public void run() {
        // Offline is checked first, so an offline result shows the offline text even with a
        // non-empty list. getLoadRefreshString gets -1 for offline, 0 for no items, and otherwise
        // the count, such as 8 for eight items.
        if (result.isOffline()) {
            fragment.writeToConsole("下拉刷新数据 没有网，展示离线提示", 102);
            fragment.mCmPullToFreshView.showToast(fragment.getLoadRefreshString(-1));
        } else if (newsList.isEmpty()) {
            fragment.writeToConsole("下拉刷新数据，拉到0条数据", 102);
            fragment.mCmPullToFreshView.showToast(fragment.getLoadRefreshString(0));
        } else {
            fragment.writeToConsole("下拉刷新数据 缓存：\t" + result.isLoaded() + "\t数目： " + result.getCount() + " \t耗时\t" + result.getTimestamp() + "ms", 102);
            fragment.mCmPullToFreshView.showToast(fragment.getLoadRefreshString(newsList.size()));
            fragment.mAdapter.refreshItems(newsList);
        }
    }
}
