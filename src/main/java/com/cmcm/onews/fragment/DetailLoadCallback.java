/*
 * Handles a finished article-detail load for the web fragment. For an online result it takes the
 * first news item and tags it with the fragment's mFrom position. It then loads the item's URL
 * through a posted runnable or fills the detail page directly. For an offline result, or on any
 * exception, it sends message 1011 and posts a load-failed toast.
 */
package com.cmcm.onews.fragment;

import android.os.Message;

import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.LoadTask;
import com.cmcm.onews.model.NewsItem;

class DetailLoadCallback extends LoadTask {
    final NewsInstaViewHeaderWebFragment fragment;

    DetailLoadCallback(NewsInstaViewHeaderWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void logResult(LoadResult loadResult) {
        super.logResult(loadResult);
        try {
            if (!loadResult.isOffline()) {
                // An empty news list or a missing payload throws here, so control ends in the
                // catch branch.
                NewsItem newsItem = (NewsItem) loadResult.payload.getNewsList().get(0);
                if (newsItem != null) {
                    newsItem.setPosition(((NewsInstaViewHeaderWebFragment) this.fragment).mFrom);
                }
                // Flux pages load the URL with parameters. Pages that are neither out-links nor
                // insta page index go to setDetailPage with the item, without storing mONews. All
                // other pages load the bare original URL.
                if (this.fragment.isFlux()) {
                    this.fragment.mONews = newsItem;
                    this.fragment.mHandler.post(new LoadUrlRunnable(this));
                    return;
                } else if (!this.fragment.isOutLink() && !this.fragment.isInstaPageIndex()) {
                    this.fragment.setDetailPage(newsItem);
                    return;
                } else {
                    this.fragment.mONews = newsItem;
                    this.fragment.mHandler.post(new LoadUrlWithoutParamsRunnable(this));
                    return;
                }
            }
            Message message = new Message();
            message.what = 1011;
            this.fragment.mHandler.sendMessage(message);
            this.fragment.mHandler.post(new ShowNetworkErrorToastRunnable(this));
        } catch (Exception e) {
            Message message2 = new Message();
            message2.what = 1011;
            this.fragment.mHandler.sendMessage(message2);
            this.fragment.mHandler.post(new ShowLoadErrorToastRunnable(this));
            e.printStackTrace();
        }
    }
}
