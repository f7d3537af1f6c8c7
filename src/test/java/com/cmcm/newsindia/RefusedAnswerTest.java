/*
 * Walks one topic list through three server answers in order, swapping the server between
 * refreshes. The callback passed to openTopic stops the normal server and starts one that answers
 * ret 1 with empty data. A second replacement then serves cut-off JSON, and finally the normal
 * server returns and a refresh must list its first story.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cmcm.onews.ui.NewsSubscribeListActivty;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * A topic list that the server answers with a refusal (ret 1) says it has no news, and so does
 * its retry when the answer is broken JSON; once the server answers again, the retry loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class RefusedAnswerTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void refusedAndBrokenAnswersShowNoNewsUntilTheServerAnswers() throws Exception {
        // A one-element array is used because the lambda can only capture effectively final
        // locals, and the server it starts must be stopped later.
        HttpServer[] other = new HttpServer[1];
        NewsSubscribeListActivty topic = AppHost.openTopic("n002", () -> {
            host.stopServer();
            other[0] = host.answerInstead("{\"ret\":1,\"data\":[]}");
        });
        TextView state = (TextView) topic.findViewById(R.id.onews__list_empty_r2);
        assertEquals("No news here yet", state.getText().toString());

        other[0].stop(0);
        // This answer has ret 0 but is cut off after the array opens; the list must stay at zero
        // items with the empty text still shown.
        other[0] = host.answerInstead("{\"ret\":0,\"data\":[{");
        topic.findViewById(R.id.news_button_refresh).performClick();
        AppHost.run(3000);
        assertEquals(0, AppHost.list(topic).getAdapter().getItemCount());
        assertTrue(state.isShown());

        other[0].stop(0);
        host.startServer();
        topic.findViewById(R.id.news_button_refresh).performClick();
        AppHost.run(3000);
        assertEquals("Battery research changes course", ChannelListTest.title(AppHost.list(topic).getChildAt(0)));
    }
}
