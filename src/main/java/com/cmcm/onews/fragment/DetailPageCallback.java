package com.cmcm.onews.fragment;

import com.cmcm.onews.model.NewsItem;

/**
 * Events a detail page reports to its host, such as load, scroll, share and close.
 */
public interface DetailPageCallback {
    void onBack();
    void onClose();
    void onFullscreenHide();
    void onHeightChanged(int height);
    void onStart();
    void onNewsLoaded(NewsItem newsItem);
    void onPageFinished();
    void onPageSelected(int position);
    void onRetry();
    void onScrollChanged(int oldh);
    void onShare();
    void onUrlLoaded(String originalUrl);
}
