/*
 * Handles a pull-up result for the result list. Offline toasts -1, exhausted collapses the footer
 * and toasts 0, and any other state appends the items. The result count is logged first.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.sdk.SdkLog;

import java.util.List;

class LoadUpResultRunnable implements Runnable {
    final NewsResultListFragment fragment;
    final List items;
    final NewsResult result;
    final LoadResult state;

    LoadUpResultRunnable(NewsResultListFragment newsResultListFragment, NewsResult newsResult, LoadResult loadResult, List list) {
        this.fragment = newsResultListFragment;
        this.result = newsResult;
        this.state = loadResult;
        this.items = list;
    }

    @Override
    public void run() {
        // The count is read before any state check, so result must be non-null when this runs.
        SdkLog.logNewsSearch("ONewsLoadResult_LOAD_REMOTE LoadUp --> " + this.result.getCount());
        if (this.state.isOffline()) {
            this.fragment.mLoadMoreItem.setLoading(false);
            this.fragment.mAdapter.notifyDataSetChanged();
            this.fragment.toastLoadMore(-1);
        } else if (this.state.isExhausted()) {
            // Both non-success branches stop the spinner and notify the adapter; only this one
            // also collapses the footer.
            this.fragment.mLoadMoreItem.setExpanded2(false);
            this.fragment.mLoadMoreItem.setLoading(false);
            this.fragment.mAdapter.notifyDataSetChanged();
            this.fragment.toastLoadMore(0);
        } else {
            this.fragment.mAdapter.loadMore(this.items);
        }
    }
}
