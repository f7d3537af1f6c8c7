/*
 * Follows a topic from its topic list, then hosts NewsSubscribeFragment in an EmbeddingScreen and
 * reads its RecyclerView. The follow is done first, so the list hosted afterwards already includes
 * the topic. The empty case hosts the list after only the first list has loaded, with no topic
 * followed.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.fragment.NewsBaseFragment;
import com.cmcm.onews.fragment.NewsSubscribeFragment;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsSubscribeListActivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * The SDK's followed-topics list, hosted as the README shows an embedding app hosting it: a topic
 * followed from its topic list shows with its story count and opens that topic's list; with none
 * followed it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowedTopicsTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void followedTopicShowsAndOpens() throws Exception {
        // openTopic with n023 opens a topic list; clicking the view with id sub_checker on it
        // follows that topic.
        NewsSubscribeListActivty topic = AppHost.openTopic("n023", null);
        topic.findViewById(R.id.sub_checker).performClick();
        AppHost.run(1000);
        FragmentActivity screen = hostList();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.news_recycle);
        assertTrue(list.isShown());
        // The followed topic is expected at adapter position 1, not 0.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("World", ((TextView) row.findViewById(R.id.channel_name)).getText().toString());
        // The count text is compared exactly as shown, including the plural used for a single
        // story.
        assertEquals("1 stories", ((TextView) row.findViewById(R.id.channel_num)).getText().toString());
        row.performClick();
        // Clicking the row starts the topic list for that channel, which is passed as the
        // :subscribe_channel parcelable extra.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsSubscribeListActivty.class.getName(), opened.getComponent().getClassName());
        assertEquals("World", ((ONewsChannel) opened.getParcelableExtra(":subscribe_channel")).getName());
    }

    @Test
    public void noFollowedTopicSaysSo() throws Exception {
        AppHost.startToFirstList();
        // Only the first list has loaded and nothing is followed, so the empty view must be shown.
        assertTrue(hostList().findViewById(R.id.top_search_for_empty).isShown());
    }

    /** The list in an embedding app's screen, as the README's example adds it. */
    private static FragmentActivity hostList() throws Exception {
        // setArgument attaches the default scenario to the fragment before it is hosted.
        return EmbeddingScreen.hosting(NewsBaseFragment.setArgument(new NewsSubscribeFragment(), ONewsScenario.createDefault()));
    }
}
