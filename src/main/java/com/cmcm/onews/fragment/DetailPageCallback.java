package com.cmcm.onews.fragment;

import com.cmcm.onews.model.NewsItem;

/**
 * Events the article web page reports to its host: loading, progress, pictures, the publisher
 * page and the network.
 */
public interface DetailPageCallback {
    void configFluxAndOulink();
    void configHtml();
    void webProgressEnd(int progress);
    void actionBarAnim();
    void loadArticle();
    void setProgressVisible(int visibility);
    void setProgressValue(int progress);
    void hideInstaViewCover();
    void openImgAltas(String url);
    void clickOpenCms();
    void updateONews(NewsItem newsItem);
    void noNetworkToast();
    boolean isImmersiveStyle();
    void onNewsLoaded(NewsItem newsItem);
    void onPageFinished();
    void onClose();
}
