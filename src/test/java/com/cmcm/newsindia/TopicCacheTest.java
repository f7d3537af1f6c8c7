/*
 * Opens the topic list for n002 once so that its stories and answer headers are stored, keeps the
 * intent, and stops the server. Reopening from that intent must still list the stored first story.
 * The test then sets x_expired_time to 0 on every row of tbl_newsresponseheader. With no server, a
 * third open must show an empty list and the empty text.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cmcm.onews.storage.OnewsDbHelper;
import com.cmcm.onews.ui.NewsSubscribeListActivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import news.scanner.technology.locker.R;

/**
 * A topic list, once loaded, opens again from the stored stories while its answer's ttl holds,
 * even with the server gone; once the ttl has passed it asks the server again, and with the
 * server gone it has nothing to show.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicCacheTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void storedListServesWithinItsTtlOnly() throws Exception {
        NewsSubscribeListActivty topic = AppHost.openTopic("n002", null);
        // The intent is kept so that every later open repeats the same topic request.
        Intent toTopic = topic.getIntent();
        topic.finish();
        host.stopServer();

        NewsSubscribeListActivty again = open(toTopic);
        assertEquals("Battery research changes course", ChannelListTest.title(AppHost.list(again).getChildAt(0)));
        again.finish();

        // the ttl's time passes
        OnewsDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE tbl_newsresponseheader SET x_expired_time = 0");
        NewsSubscribeListActivty expired = open(toTopic);
        // Zero items confirm that the expired stored stories were not served as a fallback once
        // the server could not answer.
        assertEquals(0, AppHost.list(expired).getAdapter().getItemCount());
        assertEquals("No news here yet", ((TextView) expired.findViewById(R.id.onews__list_empty_r2)).getText().toString());
    }

    /**
     * Each call builds a new list screen from the same intent and waits 3000 before its contents
     * are read.
     */
    private static NewsSubscribeListActivty open(Intent toTopic) throws Exception {
        NewsSubscribeListActivty topic = Robolectric.buildActivity(NewsSubscribeListActivty.class, toTopic).setup().get();
        AppHost.run(3000);
        return topic;
    }
}
