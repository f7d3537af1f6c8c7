package com.cmcm.onews.fragment;

class WebViewSetupRunnable implements Runnable {

    final NewsInstaViewHeaderWebFragment fragment;

    WebViewSetupRunnable(NewsInstaViewHeaderWebFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The lock-screen flag and content id are set before initContent. The news is handed over only
     * when the detail was not opened from the lock screen, and any exception is only logged.
     */
    @Override
    public void run() {

        try {
            if (fragment.mTempleteTitleVisible) {
                fragment.webviewHelper.showTemplateTitle();
            }
            fragment.webviewHelper.setFromLockScreen(fragment.isFromLockScreenOnlyForDetail());
            fragment.webviewHelper.setContentId(fragment.contentId);
            fragment.webviewHelper.initContent();
            if (fragment.hidResource) {
                fragment.webviewHelper.hideResource();
            }
            if (!fragment.isFromLockScreenOnlyForDetail()) {
                fragment.webviewHelper.setNews(fragment.mONews);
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
