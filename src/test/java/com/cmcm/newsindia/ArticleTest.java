/*
 * Goes from the lock screen's first list through settings to the debug screen, searches there by
 * content id, and builds the article page from the intent the search returns. AppHost.search
 * yields null for an id with no article, and otherwise the intent that opens the page. The test
 * then checks the bookmark state after each star tap, the chooser the menu's share item starts,
 * and that the back arrow finishes the page.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.debug.NewsDebugSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import news.scanner.technology.locker.R;

/**
 * The debug screen's content-id search: an id the server doesn't know answers that no article
 * was found; a known one opens its article page in the full style, whose star bookmarks and
 * un-bookmarks it, whose menu shares it and whose back arrow leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void searchedArticleBookmarksSharesAndGoesBack() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        NewsDebugSettingActivity debug = AppHost.openDebug(AppHost.openSettings(lock));
        assertNull(AppHost.search(debug, "unknown"));
        assertEquals("暂未找到对应的新闻", ShadowToast.getTextOfLatestToast());

        Intent toArticle = AppHost.search(debug, "n002");
        // The search only hands back the intent, so the page is built from it here to get real
        // views and a web view for the taps that follow.
        NewsOnePageDetailActivity page = Robolectric.buildActivity(NewsOnePageDetailActivity.class, toArticle).setup().get();
        AppHost.run(3000);
        String title = "A new phone chip draws a crowd";
        // The title is read from the article held by the page's DetailWebview, and it is reused
        // below to check the start of the share text.
        assertEquals(title, AppHost.find(page.getWindow().getDecorView(), DetailWebview.class).getArticle().getTitle());

        page.findViewById(R.id.favorite_bar).performClick();
        AppHost.run(500);
        assertTrue(page.checkFavorite());
        page.findViewById(R.id.favorite_bar).performClick();
        AppHost.run(500);
        assertFalse(page.checkFavorite());

        page.findViewById(R.id.more_button).performClick();
        AppHost.run(500);
        AppHost.inTopWindow(R.id.menu_default).performClick();
        AppHost.run(500);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT; the text of that inner intent
        // must begin with the article's title.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(title));

        page.findViewById(R.id.back_button).performClick();
        AppHost.run(500);
        assertTrue(page.isFinishing());
    }
}
