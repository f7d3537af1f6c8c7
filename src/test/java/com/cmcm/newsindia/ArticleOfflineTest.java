/*
 * Walks from the lock list to its eighth card, turns Wi-Fi off, opens the card and checks the
 * article page shows its no-network view. It then turns Wi-Fi on, taps that view's root layout,
 * and expects the view hidden and the web view holding the card's article, matched by title.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsOneNoNetView;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * A web-page story (n008) opened with no network shows the article's no-network view; back
 * online, a tap on it loads the story.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleOfflineTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void noNetworkViewRetriesOnceOnline() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        RecyclerView list = AppHost.list(lock);
        // Position 7 is the eighth card; scrolling, then waiting, lets the list bind it so that
        // findViewByPosition finds it.
        list.scrollToPosition(7);
        AppHost.run(300);
        View card = list.getLayoutManager().findViewByPosition(7);
        String title = "Programming languages gets a closer look";
        assertEquals(title, ((TextView) card.findViewById(R.id.title)).getText().toString());
        // Wi-Fi goes off after the list has loaded and before the tap, so only the article's fetch
        // meets no network.
        AppHost.setWifi(false);
        card.performClick();
        AppHost.run(500);
        // The intent comes from the lock activity's shadow; 2 s gives the page time to show its
        // no-network view.
        NewsOnePageDetailActivity page = Robolectric.buildActivity(NewsOnePageDetailActivity.class,
                shadowOf(lock).getNextStartedActivity()).setup().get();
        AppHost.run(2000);
        NewsOneNoNetView noNetwork = AppHost.find(page.getWindow().getDecorView(), NewsOneNoNetView.class);
        assertTrue(noNetwork.isShown());

        // Wi-Fi must be on before the tap, or the retry meets no network again.
        AppHost.setWifi(true);
        noNetwork.getRootLayout().performClick();
        AppHost.run(3000);
        assertFalse(noNetwork.isShown());
        // The title of the article now in the web view must equal the card's title.
        assertEquals(title, AppHost.find(page.getWindow().getDecorView(), DetailWebview.class).getArticle().getTitle());
    }
}
