/*
 * Opens article n002, takes n003's original URL from the server's detail answer, and offers it to
 * the article view's client as a link under the finger. The client must claim it and start the
 * browser activity. The browser is built from that intent and checked for loading the URL, showing
 * and hiding its progress bar, and finishing on its button. With the hit test set to an unknown
 * type, the same URL is left to the article's own view.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import news.scanner.technology.locker.R;

/**
 * A link tapped in an article opens the app's browser on it, which loads that page, shows its
 * progress bar while the page loads and hides it once loaded, and closes on its back arrow; a
 * page's own redirect, with no link under the finger, loads in the article's view.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleLinkTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void tappedLinkOpensTheBrowser() throws Exception {
        NewsOnePageDetailActivity page = AppHost.openArticle("n002");
        DetailWebview web = AppHost.find(page.getWindow().getDecorView(), DetailWebview.class);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The greedy match takes the last originalurl field in the JSON answer.
        String link = host.get("news/detail?contentid=n003").replaceFirst("(?s).*\"originalurl\":\"([^\"]*)\".*", "$1");

        // The client decides from the view's hit test result, so it is set before each call.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        // Read from the application's shadow, where the started intent is recorded.
        Intent toBrowser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsWebViewDetailActivity.class.getName(), toBrowser.getComponent().getClassName());
        NewsWebViewDetailActivity browser = Robolectric.buildActivity(NewsWebViewDetailActivity.class, toBrowser).setup().get();
        AppHost.run(2000);
        WebView browserView = AppHost.find(browser.getWindow().getDecorView(), WebView.class);
        assertEquals(link, shadowOf(browserView).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(browserView).getWebChromeClient();
        View progress = browser.findViewById(R.id.ec);
        // Progress goes straight to the browser's chrome client: 30 leaves the bar shown, and 100
        // hides it once the looper has run 500 ms.
        chrome.onProgressChanged(browserView, 30);
        assertTrue(progress.isShown());
        chrome.onProgressChanged(browserView, 100);
        AppHost.run(500);
        assertFalse(progress.isShown());
        browser.findViewById(R.id.en).performClick();
        assertTrue(browser.isFinishing());

        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        // The client returns false here, so it does not claim the load and starts no browser.
        assertFalse(client.shouldOverrideUrlLoading(web, link));
    }
}
