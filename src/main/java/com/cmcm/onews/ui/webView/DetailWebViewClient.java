/*
 * Steers navigation inside the article web view and tidies the page once it has loaded.
 * shouldOverrideUrlLoading picks a handler from the hit-test type and the URL: market links, app
 * deep links, Twitter and Instagram URLs, or a fresh NewsWebViewDetailActivity. Each handler
 * reports whether the WebView should skip loading the URL itself. onPageFinished marks the page
 * ready, pauses template pages and injects a minimum body height when the view measures too short.
 */
package com.cmcm.onews.ui.webView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcm.onews.model.uri.OnewsUriHandler;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;
import com.cmcm.onews.util.NetworkUtils;

public class DetailWebViewClient extends WebViewClient {
    /**
     * Threshold in measured pixels; onPageFinished compares the view height against it and then
     * injects a fixed 200px CSS minimum.
     */
    private static int minWebViewHeight = 200;
    private DetailWebview webView;

    public DetailWebViewClient(DetailWebview webView) {
        this.webView = webView;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Starts as true, so in fullscreen mode, or when an exception is thrown before any branch
        // assigns it, the WebView does not load the URL.
        boolean overrideStatus = true;
        try {
            SdkLog.logNewsDetail("shouldOverrideUrlLoading URL : " + url);
            WebView.HitTestResult hitTest = webView.getHitTestResult();
            int type = hitTest.getType();
            Context activity = webView.getActivity();
            if (activity == null) {
                activity = OnewsManager.INSTAMCE.getContext();
            }
            if (!webView.isFullscreen()) {
                // A known hit-test type means the user tapped something on the page. Every tapped
                // link is handled outside this WebView, and true is returned.
                if (type != WebView.HitTestResult.UNKNOWN_TYPE) {
                    if (Uri.parse(url).getScheme().equals("market")) {
                        overrideStatus = openMarket(activity, url);
                    } else if (OnewsUriHandler.isOnewsUri(url)) {
                        SdkLog.logWebViewPreparer("Scheme : onews => " + url);
                        OnewsUriHandler.handleUrl(url, activity);
                    } else {
                        openInDetailView(activity, url);
                    }
                } else if (type == WebView.HitTestResult.UNKNOWN_TYPE) {

                    // An unknown hit type comes from a redirect or a script navigation. Only the
                    // URLs listed here are intercepted, and everything else falls through to false
                    // so the WebView loads it in place.
                    if (url.contains("instagram") && url.contains("login")) {
                        openInDetailView(activity, url);
                    } else if (Uri.parse(url).getScheme().equals("intent") && url.contains("instagram")) {

                        overrideStatus = openInstagramIntent(url);
                    } else if (Uri.parse(url).getScheme().equals("twitter")) {
                        overrideStatus = openTwitterIntent(url);
                    } else if (url != null && url.contains("twitter.com")) {

                        overrideStatus = handleTwitterUrl(activity, url);
                    } else if (Uri.parse(url).getScheme().equals("market")) {
                        overrideStatus = openMarket(activity, url);
                    } else {
                        overrideStatus = false;
                    }
                } else {
                    SdkLog.logWebViewPreparer("shouldOverrideUrlLoading default - do nothing");
                }
            }
        } catch (Exception e) {
            // A URL with no scheme makes getScheme() return null, and the resulting exception
            // lands here; the method then returns whatever overrideStatus held, normally true.
            SdkLog.logWebViewPreparer("shouldOverrideUrlLoading Exception fail !");
            e.printStackTrace();
        }
        return overrideStatus;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        SdkLog.logWebViewPreparer("[onPageFinished]");
        webView.setPageReady(true);
        CookieManager.getInstance().setAcceptCookie(true);

        // Template pages are paused right after loading. Below API 18 the global JavaScript timers
        // are paused as well.
        if (url.contains("onews__template")) {
            webView.onPause();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
                webView.pauseTimers();
            }
        }
        try {
            int height = webView.getMeasuredHeight();
            SdkLog.logWebViewPreparer("onPageFinished -- mWebView height : " + height);
            // For example, a measured height of 150 injects script that gives body a min-height of
            // 200px.
            if (height < minWebViewHeight) {
                SdkLog.logWebViewPreparer("onPageFinished -- mWebView  set minHeight");
                webView.loadUrl("javascript:(function(){document.getElementsByTagName('body')[0].style.minHeight='200px';})()");
            }
        } catch (Exception e) {
            SdkLog.logWebViewPreparer(" set webview height fail !");
            e.printStackTrace();
        }
    }

    /**
     * Always returns true. Only ActivityNotFoundException is caught here, and any other exception
     * reaches the catch in shouldOverrideUrlLoading.
     */
    private boolean openMarket(Context activity, String url) {
        try {
            if (NetworkUtils.isPlayStoreUrl(url)) {
                NetworkUtils.openUrl(activity, url);
            } else {
                NetworkUtils.openUrl(activity, "market://details?id=" + url);
            }
        } catch (ActivityNotFoundException anfe) {
            Uri uri = Uri.parse(url);
            url = new StringBuilder("http://play.google.com/store/apps/").append(uri.getHost()).append("?").append(uri.getQuery()).toString();
            NewsWebViewDetailActivity.start(OnewsManager.INSTAMCE.getContext(), url, 59);
        }

        return true;
    }

    /**
     * The activity argument is ignored, and the detail page is started from the global SDK
     * context.
     */
    private void openInDetailView(Context activity, String url) {
        NewsWebViewDetailActivity.start(OnewsManager.INSTAMCE.getContext(), url, 59);
    }

    /**
     * Returns false when the target is the page already showing or a mobile.twitter.com link, so
     * the WebView loads it. Any other twitter.com URL opens in a new detail activity and returns
     * true.
     */
    private boolean handleTwitterUrl(Context activity, String url) {
        boolean overrideStatus = false;
        String currentUrl = webView.getUrl();

        currentUrl = currentUrl.replace("https", "").replace("http", "");

        if (!currentUrl.equalsIgnoreCase(url.replace("https", "").replace("http", ""))) {
            if (url.contains("mobile.twitter.com")) {
                SdkLog.logNewsDetail("CurrentUrl : " + currentUrl + "target url " + url);
            } else {
                openInDetailView(activity, url);
                overrideStatus = true;
            }
        }
        return overrideStatus;
    }

    private boolean openInstagramIntent(String url) {
        try {
            Uri.parse(url);
            String[] split = url.split("#Intent");
            String path = "";
            if (split != null && split.length > 0) {
                String protocol = "https";
                path = split[0].replace("intent", protocol);
            }

            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
            SdkLog.logNewsDetail("instagram : " + path);
            // The intent is pinned to the Instagram app package. If the app is missing, the start
            // fails, the exception is printed and true is still returned.
            intent.setPackage("com.instagram.android");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            OnewsManager.INSTAMCE.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Opens a twitter: scheme URL in whatever app handles it. Nothing is caught here, so a failed
     * start goes to the caller's catch, which returns true.
     */
    private boolean openTwitterIntent(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        OnewsManager.INSTAMCE.getContext().startActivity(intent);
        return true;
    }

}
