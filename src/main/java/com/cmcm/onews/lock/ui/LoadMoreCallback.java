/*
 * Fetch task for later pages, started by BaseNewLockFragment.loadMore; its results go to
 * setMoreData together with the fromLoadFirstData flag stored in append.
 */
package com.cmcm.onews.lock.ui;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;

/**
 * Holds the fragment's loading flag from onLoadStart until the first item result, which blocks
 * overlapping loadMore calls.
 */
class LoadMoreCallback extends NewsFetchTask {
    final BaseNewLockFragment fragment;
    final boolean append;

    LoadMoreCallback(BaseNewLockFragment fragment, boolean fromLoadFirstData) {
        super();
        this.fragment = fragment;
        this.append = fromLoadFirstData;
    }

    @Override
    protected void onLoadStart() {
        super.onLoadStart();
        fragment.mIsLoadingData = true;
    }

    @Override
    protected void onItemResult(FetchRequest request, NewsResult newsResult) {
        super.onItemResult(request, newsResult);
        // The flag is cleared before setMoreData runs, so a loadMore started from that path is not
        // blocked by this request.
        fragment.mIsLoadingData = false;
        fragment.setMoreData(newsResult,
                append);
    }
}
