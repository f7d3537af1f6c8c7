/*
 * Runs a news fetch for NewsAlbumFragment. The fragment's isPullDown flag is true from the start
 * of the task until it finishes. Each item result goes to putLoadRefresh, and the final response
 * goes to loadFinish.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.FetchResponse;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;

class AlbumLoadCallback extends NewsFetchTask {
    final NewsAlbumFragment fragment;
    AlbumLoadCallback(NewsAlbumFragment fragment){
        this.fragment = fragment;

    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.isPullDown = true;
    }
    @Override
    protected void onItemResult(FetchRequest req, NewsResult result) {
        super.onItemResult(req, result);
        this.fragment.putLoadRefresh(result);
    }
    @Override
    protected void onFinish(FetchResponse response) {
        super.onFinish(response);
        // The flag is cleared before loadFinish runs, so loadFinish already sees the load as over.
        fragment.isPullDown = false;
        fragment.loadFinish(response);
    }
}
