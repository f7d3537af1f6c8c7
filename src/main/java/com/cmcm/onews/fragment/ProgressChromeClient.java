/*
 * Passes each page-load progress update from the web view to the web view fragment's upProgress.
 */
package com.cmcm.onews.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final NewsWebViewFragment fragment;

    ProgressChromeClient(NewsWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView paramWebView, int paramInt) {
        super.onProgressChanged(paramWebView, paramInt);
        fragment.upProgress(paramInt);
    }
}
