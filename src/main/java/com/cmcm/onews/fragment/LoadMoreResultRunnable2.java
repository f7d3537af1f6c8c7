/*
 * Applies a load-more result to the CMS list. The next paging offset is copied from the result
 * header when that header exists. The load state then picks the outcome: offline and exhausted
 * results stop the footer spinner and toast -1 or 0, and any other state appends the items through
 * the adapter.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.NewsResult;

import java.util.List;

class LoadMoreResultRunnable2 implements Runnable {
    final NewsOpenCmsFragment fragment;
    final List items;
    final NewsResult result;
    final LoadResult state;

    LoadMoreResultRunnable2(NewsOpenCmsFragment newsOpenCmsFragment, NewsResult newsResult, LoadResult loadResult, List list) {
        this.fragment = newsOpenCmsFragment;
        this.result = newsResult;
        this.state = loadResult;
        this.items = list;
    }

    @Override
    public void run() {
        // A null at any link of this chain leaves the stored offset at its old value.
        if (!(this.result == null || this.result.getNewsList() == null || this.result.getNewsList().getHeader() == null)) {
            this.fragment.offset = this.result.getNewsList().getHeader().getOffset();
        }
        if (this.state.isOffline()) {
            this.fragment.mLoadMoreItem.setLoading(false);
            this.fragment.mAdapter.notifyDataSetChanged();
            this.fragment.toastLoadMore(-1);
        } else if (this.state.isExhausted()) {
            // Only the exhausted case collapses the load-more footer; the offline case leaves it
            // expanded.
            this.fragment.mLoadMoreItem.setExpanded2(false);
            this.fragment.mLoadMoreItem.setLoading(false);
            this.fragment.mAdapter.notifyDataSetChanged();
            this.fragment.toastLoadMore(0);
        } else {
            this.fragment.mAdapter.loadMore(this.items);
        }
    }
}
