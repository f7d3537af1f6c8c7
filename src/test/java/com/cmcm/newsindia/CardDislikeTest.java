/*
 * Opens the Technology topic from n002, turns down its first card with AppHost.turnDownFirstCard,
 * and checks the toast, the new first card and what the host recorded as sent. The recorded text
 * holds JSON inside a string, so its quotes appear escaped; the test looks for the act, the
 * content id n001 and the chosen reason.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.cmcm.onews.ui.NewsSubscribeListActivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A card's menu button opens the dislike menu; a reason picked and "Not interested" tapped take
 * the story out of the list and report it with that reason.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDislikeTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void dislikedStoryLeavesTheListAndIsReportedWithItsReason() throws Exception {
        NewsSubscribeListActivty topic = AppHost.openTopic("n002", null);
        RecyclerView list = AppHost.list(topic);
        assertEquals(6, AppHost.turnDownFirstCard(list).getCount());

        assertEquals("Thanks. You will see fewer stories like this.", ShadowToast.getTextOfLatestToast());
        // With n001 gone, the card for n002 ("A new phone chip draws a crowd") becomes the list's
        // first child.
        assertEquals("A new phone chip draws a crowd", ChannelListTest.title(list.getChildAt(0)));
        String recorded = host.get("_recorded");
        assertTrue(recorded, recorded.contains("\\\"act\\\":\\\"7\\\"") && recorded.contains("\\\"contentid\\\":\\\"n001\\\"")
                && recorded.contains("\\\"other\\\":[\\\"Seen it already\\\"]"));
    }
}
