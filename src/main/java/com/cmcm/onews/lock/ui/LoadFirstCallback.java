/*
 * Fetch task for the first screen: each result, whether from the cache query or from the remote
 * load, goes to the fragment's putLoadFirst after the base handling.
 */
package com.cmcm.onews.lock.ui;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.FetchResponse;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;

class LoadFirstCallback extends NewsFetchTask {

    final BaseNewLockFragment fragment;

    LoadFirstCallback(BaseNewLockFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onItemResult(FetchRequest request, NewsResult newsResult) {
        super.onItemResult(request, newsResult);
        fragment.putLoadFirst(newsResult);
    }

    @Override
    protected void onFinish(FetchResponse response) {
        super.onFinish(response);
    }
}
