/*
 * Loads the news item's original URL with no parameters for out-link and insta page index details.
 * It reports onNewsLoaded before the load starts and never calls onPageFinished.
 */
package com.cmcm.onews.fragment;

class LoadUrlWithoutParamsRunnable implements Runnable {

    final DetailLoadCallback owner;

    LoadUrlWithoutParamsRunnable(DetailLoadCallback detailLoadCallback) {
        this.owner = detailLoadCallback;
    }

    @Override
    public void run() {

        try {
            owner.fragment.loadUrl_start_time = System.currentTimeMillis();
            if (owner.fragment.detailPageCallback != null) {
                owner.fragment.detailPageCallback.onNewsLoaded(owner.fragment.mONews);
            }
            owner.fragment.mWebView.loadUrl(owner.fragment.mONews.getOriginalUrl());
        } catch (Exception e) {
            // Any failure only logs a stack trace.
            e.printStackTrace();
        }
    }
}
