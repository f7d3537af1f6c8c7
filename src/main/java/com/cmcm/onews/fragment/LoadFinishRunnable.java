/*
 * Finishes the first live-blog load. It puts the list into the adapter, shows an empty-text toast
 * on the pull view, shows the result through showDebugResultCode and then calls loadFirstFinish,
 * so the adapter is filled before loadFirstFinish runs.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.NewsResult;

import java.util.List;

class LoadFinishRunnable implements Runnable {
    final NewsLiveBlogFragment fragment;
    final List newsList;
    final NewsResult newsResult;

    LoadFinishRunnable(NewsLiveBlogFragment fragment, List newsList, NewsResult newsResult) {
        this.fragment = fragment;
        this.newsList = newsList;
        this.newsResult = newsResult;
    }

    @Override
    public void run() {
        fragment.mAdapter.setData(newsList);
        fragment.mCmPullToFreshView.showToast("");
        fragment.showDebugResultCode(newsResult);
        fragment.loadFirstFinish();
    }
}
