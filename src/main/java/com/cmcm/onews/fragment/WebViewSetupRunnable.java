package com.cmcm.onews.fragment;

class WebViewSetupRunnable implements Runnable {

    final NewsInstaViewHeaderWebFragment fragment;

    WebViewSetupRunnable(NewsInstaViewHeaderWebFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The lock-screen flag is set before the article is filled in. The news is handed over only
     * when the detail was not opened from the lock screen, and any exception is only logged.
     */
    @Override
    public void run() {

        try {
            if (fragment.mTempleteTitleVisible) {
                fragment.webviewHelper.setTemplateTitle();
            }
            fragment.webviewHelper.setIsLockScreen2(fragment.isFromLockScreenOnlyForDetail());
            fragment.webviewHelper.setTemplateArticle(fragment.contentId);
            fragment.webviewHelper.refreshReadSource();
            if (fragment.hidResource) {
                fragment.webviewHelper.hideReadSource2();
            }
            if (!fragment.isFromLockScreenOnlyForDetail()) {
                fragment.webviewHelper.checkEntities(fragment.mONews);
            }
            fragment.mWebView.setLastUpdateTime(Long.valueOf(System.currentTimeMillis()));
            if (fragment.detailPageCallback != null) {
                fragment.detailPageCallback.onNewsLoaded(fragment.mONews);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
