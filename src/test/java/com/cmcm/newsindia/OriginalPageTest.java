/*
 * Opens article n002 and calls openOriginal on its bridge from ArticleRelatedTest.bridge. It
 * checks that a NewsWebViewDetailActivity start was recorded, builds that activity and compares
 * the path of the WebView's last loaded URL with page/n002.html. It then feeds progress values
 * straight to the WebView's chrome client to watch the bar, and clicks view en to close the page.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The article page's "read the source" link opens the article's own page in the app's browser;
 * its progress bar runs while the page loads and hides when it is in; its back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class OriginalPageTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void readTheSourceOpensTheOriginalPage() throws Exception {
        NewsOnePageDetailActivity page = AppHost.openArticle("n002");
        ArticleRelatedTest.bridge(page).openOriginal();
        AppHost.run(500);
        // Read from the application's record of started activities.
        Intent toBrowser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsWebViewDetailActivity.class.getName(), toBrowser.getComponent().getClassName());

        NewsWebViewDetailActivity browser = Robolectric.buildActivity(NewsWebViewDetailActivity.class, toBrowser).setup().get();
        AppHost.run(3000);
        WebView web = AppHost.find(browser.getWindow().getDecorView(), WebView.class);
        assertEquals("page/n002.html", shadowOf(web).getLastLoadedUrl().replaceFirst("^http://127.0.0.1:\\d+/", ""));

        // the page's loading progress, as the WebView reports it, runs the bar and then hides it
        View bar = browser.findViewById(news.scanner.technology.locker.R.id.ec);
        // Progress is delivered by calling onProgressChanged directly, since a Robolectric WebView
        // does not load pages or report progress on its own.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
        AppHost.run(100);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // 100 is full progress, after which the bar must be GONE.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        AppHost.run(500);
        assertEquals(View.GONE, bar.getVisibility());

        browser.findViewById(news.scanner.technology.locker.R.id.en).performClick();
        // isFinishing is checked right after the click, with no time run, so the finish happens
        // within the click itself.
        assertTrue(browser.isFinishing());
    }
}
