/*
 * Drives the article page for n002 from outside: it calls loadArticleComplete on the JavaScript
 * interface registered as onews, as the page's script would. It then finds the related story by
 * its visible title, clicks the nearest clickable ancestor and checks the intent that click
 * started. The bridge helper reaches that interface through Robolectric's shadow of the page's
 * DetailWebview, so the page must already be built with its web view in the decor view.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.webView.JSInterface;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Once the article page's script reports the article in (through the page's bridge), the
 * stories related to it show below it, and a tap opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleRelatedTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void relatedStoriesShowAndOpen() throws Exception {
        NewsOnePageDetailActivity page = AppHost.openArticle("n002");
        bridge(page).loadArticleComplete();
        AppHost.run(3000);

        ArrayList<View> found = new ArrayList<View>();
        page.getWindow().getDecorView().findViewsWithText(found, "Open-source browsers gets a closer look",
                View.FIND_VIEWS_WITH_TEXT);
        // If no view shows the title, get(0) throws IndexOutOfBoundsException. The matched text
        // view need not be clickable itself, so the loop climbs parents until it reaches the row
        // that takes the click.
        View item = found.get(0);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        AppHost.run(500);
        Intent related = shadowOf(page).getNextStartedActivity();
        assertEquals(NewsOnePageDetailActivity.class.getName(), related.getComponent().getClassName());
        // The started page learns which story to show from the ContentValues extra ':news'; its
        // contentid must be n003, the story whose title was tapped.
        assertEquals("n003", ((ContentValues) related.getParcelableExtra(":news")).getAsString("contentid"));
    }

    /** The bridge that the article page's script calls, as the page's web view holds it. */
    static JSInterface bridge(NewsOnePageDetailActivity page) {
        DetailWebview web = AppHost.find(page.getWindow().getDecorView(), DetailWebview.class);
        return (JSInterface) shadowOf(web).getJavascriptInterface("onews");
    }
}
