package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.cmcm.onews.ui.NewsSubscribeListActivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import news.scanner.technology.locker.R;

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
        list.getChildAt(0).findViewById(R.id.news_share).performClick();
        AppHost.run(1000);
        GridView reasons = (GridView) AppHost.inTopWindow(R.id.au);
        assertEquals(6, reasons.getCount());
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        AppHost.inTopWindow(R.id.av).performClick();
        AppHost.run(3000);

        assertEquals("Thanks. You will see fewer stories like this.", ShadowToast.getTextOfLatestToast());
        assertEquals("A new phone chip draws a crowd", ChannelListTest.title(list.getChildAt(0)));
        String recorded = host.get("_recorded");
        assertTrue(recorded, recorded.contains("\\\"act\\\":\\\"7\\\"") && recorded.contains("\\\"contentid\\\":\\\"n001\\\"")
                && recorded.contains("\\\"other\\\":[\\\"Seen it already\\\"]"));
    }
}
