package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/**
 * A link tapped in an article opens the app's browser on it, which loads that page; a page's own
 * redirect, with no link under the finger, loads in the article's view.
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
        String link = host.get("news/detail?contentid=n003").replaceFirst("(?s).*\"originalurl\":\"([^\"]*)\".*", "$1");

        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        Intent toBrowser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsWebViewDetailActivity.class.getName(), toBrowser.getComponent().getClassName());
        NewsWebViewDetailActivity browser = Robolectric.buildActivity(NewsWebViewDetailActivity.class, toBrowser).setup().get();
        AppHost.run(2000);
        assertEquals(link, shadowOf(AppHost.find(browser.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        assertFalse(client.shouldOverrideUrlLoading(web, link));
    }
}
