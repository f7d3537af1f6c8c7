/*
 * Runnable that takes a web view from WebViewManager and, if one is available, wires it to the
 * activity's handler, article and scenario, resumes it and runs the page's parseAltas script. With
 * no web view, it calls scheduleNextPage instead.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.ui.webView.WebViewManager;

class WebViewLoadRunnable implements Runnable {

    final NewsSdkAltasActivity activity;

    WebViewLoadRunnable(NewsSdkAltasActivity newssdkaltasactivity) {
        activity = newssdkaltasactivity;
    }

    @Override
    public void run() {
        activity.webView = WebViewManager.getInstance().getWebView();
        if (activity.webView != null) {
            activity.webView.setHandler(activity.handler);
            activity.resumeWebView();
            activity.webView.setArticle(activity.news);
            activity.webView.setScenario(activity.scenario2);
            activity.webView.loadUrl("javascript:parseAltas()");
        } else {
            activity.scheduleNextPage();
        }
    }
}
