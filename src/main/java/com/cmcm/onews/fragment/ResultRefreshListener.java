/*
 * Fetch task for pull-down refresh of the result list. isPullDown stays true from load start until
 * finish, and each item result is handed to putLoadFirst.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.FetchResponse;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;

class ResultRefreshListener extends NewsFetchTask {
    final NewsResultListFragment fragment;

    ResultRefreshListener(NewsResultListFragment newsResultListFragment) {
        super();
        this.fragment = newsResultListFragment;
    }

    @Override
    protected void onLoadStart() {
        super.onLoadStart();
        this.fragment.isPullDown = true;
    }

    @Override
    protected void onItemResult(FetchRequest request, NewsResult result) {
        super.onItemResult(request, result);
        this.fragment.putLoadFirst(result);
    }

    @Override
    protected void onFinish(FetchResponse response) {
        super.onFinish(response);
        // Unlike the CMS refresh task, nothing else is called on finish; only the flag is reset.
        this.fragment.isPullDown = false;
    }
}
