/*
 * Fetch task for pull-down refresh of the CMS list. isPullDown is set when loading starts and
 * cleared on finish. Each item result goes to putLoadRefresh, and the whole response then goes to
 * loadFinish.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.FetchResponse;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;

class NewsOpenCmsRefreshListener extends NewsFetchTask {
    final NewsOpenCmsFragment fragment;

    NewsOpenCmsRefreshListener(NewsOpenCmsFragment newsOpenCmsFragment) {
        super();
        this.fragment = newsOpenCmsFragment;
    }

    @Override
    protected void onLoadStart() {
        super.onLoadStart();
        this.fragment.isPullDown = true;
    }

    @Override
    protected void onItemResult(FetchRequest request, NewsResult result) {
        super.onItemResult(request, result);
        this.fragment.putLoadRefresh(result);
    }

    @Override
    protected void onFinish(FetchResponse response) {
        super.onFinish(response);
        // Cleared before loadFinish runs, so that code already sees the refresh as over.
        this.fragment.isPullDown = false;
        this.fragment.loadFinish(response);
    }
}
