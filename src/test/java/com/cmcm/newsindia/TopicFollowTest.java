/*
 * Opens the topic page for n002 and taps its follow toggle twice, checking the stored channel list
 * after each tap. The same toggle adds the technology channel and then removes it, so the second
 * tap must undo the first.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.ui.NewsSubscribeListActivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/** The topic list's follow button follows the topic and un-follows it. */
@RunWith(RobolectricTestRunner.class)
public class TopicFollowTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void topicIsFollowedAndUnfollowed() throws Exception {
        NewsSubscribeListActivty topic = AppHost.openTopic("n002", null);
        topic.findViewById(R.id.sub_checker).performClick();
        // A second of simulated time lets the follow take effect before the channel list is read.
        AppHost.run(1000);
        assertTrue(ONewsChannel.hasChannel("technology"));
        topic.findViewById(R.id.sub_checker).performClick();
        AppHost.run(1000);
        assertFalse(ONewsChannel.hasChannel("technology"));
    }
}
