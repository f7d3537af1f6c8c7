/*
 * Fetch task for pull-up loading of the CMS list. isPullUp is set when loading starts and cleared
 * on each item result, which is then passed to putLoadUp.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;

class PullUpLoadCallback extends NewsFetchTask {
    final NewsOpenCmsFragment fragment;

    PullUpLoadCallback(NewsOpenCmsFragment newsOpenCmsFragment) {
        super();
        this.fragment = newsOpenCmsFragment;
    }

    @Override
    protected void onLoadStart() {
        super.onLoadStart();
        this.fragment.isPullUp = true;
    }

    @Override
    protected void onItemResult(FetchRequest request, NewsResult result) {
        super.onItemResult(request, result);
        // Cleared before putLoadUp, so that code sees the load as finished.
        this.fragment.isPullUp = false;
        this.fragment.putLoadUp(result);
    }
}
