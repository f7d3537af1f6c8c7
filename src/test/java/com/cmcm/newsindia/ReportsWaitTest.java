/*
 * Checks that a read report survives a period offline. Article n002 is opened, a topic list is
 * opened from it and kept alive, and then Wi-Fi is cut and the server stopped before the article
 * is left, so nothing sent then can arrive. After the server and Wi-Fi come back, with the topic
 * list still open, the recorded reports must hold n002's contentid.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsSubscribeListActivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import news.scanner.technology.locker.R;

/**
 * An article left while offline, with the report server down, keeps its read report; back
 * online, the open news list sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsWaitTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void readReportWaitsForTheNetwork() throws Exception {
        ActivityController<NewsOnePageDetailActivity> article = Robolectric.buildActivity(NewsOnePageDetailActivity.class,
                AppHost.searchFromStart("n002")).setup();
        AppHost.run(3000);
        article.get().findViewById(R.id.dK).performClick();
        // Whatever activity the article page started next is built as the topic list, so a news
        // list stays open while the article is left.
        NewsSubscribeListActivty topic = Robolectric.buildActivity(NewsSubscribeListActivty.class,
                shadowOf(article.get()).getNextStartedActivity()).setup().get();
        AppHost.run(3000);

        AppHost.setWifi(false);
        host.stopServer();
        article.get().onBackPressed();
        article.pause().stop().destroy();
        AppHost.run(3000);
        // The topic list must still be open, since it is the screen expected to send the held
        // report once back online.
        assertFalse(topic.isFinishing());

        host.startServer();
        AppHost.setWifi(true);
        AppHost.run(3000);
        String recorded = host.get("_recorded");
        // The contentid is matched with escaped quotes because the event sits inside a JSON string
        // field of the recorded report.
        assertTrue(recorded, recorded.contains("\\\"contentid\\\":\\\"n002\\\""));
    }
}
