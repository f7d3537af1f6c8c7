/*
 * Obtains a WebView from the shared WebViewManager and attaches it to the activity. It then asks
 * the loaded page to resolve the current item's stream by running parseStreamUrl through a
 * javascript: URL. If no WebView can be obtained, the activity shows its load error instead.
 */
package com.cmcm.onews.ui;

import android.os.Build;
import android.webkit.WebSettings;

import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.webView.WebViewManager;

class VideoLoadRunnable implements Runnable {
    final NewsVideoActivity activity;

    VideoLoadRunnable(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The result is stored on the activity before the null check, so the activity's webView
        // field is null whenever the error path runs.
        activity.webView = WebViewManager.getInstance().obtainWebView();

        if (null != activity.webView) {
            activity.webView.setWebViewClient(activity.webClient);
            activity.setupWebView();

            WebSettings webSettings = activity.webView.getSettings();
            // These two setters exist only from API 16. Setting them to false stops scripts in
            // file URLs from reaching other files or other origins.
            if (Build.VERSION.SDK_INT >= 16) {
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setAllowFileAccessFromFileURLs(false);
            }
            // The article and scenario are set before loadUrl, so they are already in place when
            // the script runs.
            activity.webView.setArticle(activity.newsItem);
            activity.webView.setScenario(activity.scenario);
            String originalUrl = activity.newsItem.getOriginalUrl();
            // escape backslashes and quotes so the URL stays one JavaScript string literal
            String scriptUrl = originalUrl == null ? null : originalUrl.replace("\\", "\\\\").replace("'", "\\'");
            // A null original url is joined in as the text null, so the script receives the string
            // 'null'.
            SdkLog.logVideo("javascript:parseStreamUrl('" + scriptUrl + "')");
            activity.webView.loadUrl("javascript:parseStreamUrl('" + scriptUrl + "')");
        } else {
            activity.showLoadError();
        }
    }
}
