/*
 * Opens the World topic list from n023's topic header and taps one card per kind of story, finding
 * each by content id, then checks the intent each tap starts. The tap helper clicks the holder's
 * item view and takes the next started activity from the topic screen, so each check uses up
 * exactly one recorded intent. A card that starts nothing yields null, and the getComponent call
 * after it fails.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cmcm.onews.ui.NewsAlbumActivity;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.NewsOpenCmsActivity;
import com.cmcm.onews.ui.NewsSdkAltasActivity;
import com.cmcm.onews.ui.NewsSubscribeListActivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In the World topic's list (from n023's topic header), each card opens what its story's action
 * says: an article, the video page, an album, the gallery, the publisher, the device's browser.
 */
@RunWith(RobolectricTestRunner.class)
public class CardActionsTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void eachCardOpensWhatItsActionSays() throws Exception {
        NewsSubscribeListActivty topic = AppHost.openTopic("n023", null);
        RecyclerView list = AppHost.list(topic);
        assertEquals(NewsOnePageDetailActivity.class.getName(), tap(topic, list, "n024").getComponent().getClassName());
        assertEquals(NewsOnePageVideoActivity.class.getName(), tap(topic, list, "v001").getComponent().getClassName());
        assertEquals(NewsAlbumActivity.class.getName(), tap(topic, list, "a001").getComponent().getClassName());
        Intent browser = tap(topic, list, "e001");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The web story is the only one sent outside the app; only the end of its URL is checked,
        // so any host may come before /page/e001.html.
        assertTrue(browser.getDataString().endsWith("/page/e001.html"));
        // The next page (gallery and publisher) comes in as the list reaches its end.
        assertEquals(NewsSdkAltasActivity.class.getName(), tap(topic, list, "g001").getComponent().getClassName());
        assertEquals(NewsOpenCmsActivity.class.getName(), tap(topic, list, "o002").getComponent().getClassName());
    }

    /** Scrolls to the story's card and taps it; the screen that the tap started. */
    private static Intent tap(NewsSubscribeListActivty topic, RecyclerView list, String contentId) throws Exception {
        // The card is clicked through its holder's itemView, so whatever holderOf resolves for the
        // content id is the view that gets the click.
        AppHost.holderOf(list, contentId).itemView.performClick();
        AppHost.run(500);
        return shadowOf(topic).getNextStartedActivity();
    }
}
