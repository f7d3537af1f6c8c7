/*
 * Opens the Technology topic and checks the list's first card, a pull to refresh, and paging to
 * the end. The pull is a hand-made gesture: a down at y 100, moves every 30 pixels from 130 to
 * 490, and an up at 490, after which the first child of the FreshTopView shows the notice.
 * Scrolling to the last adapter position brings the list to its end. stories counts distinct
 * content ids, so a story that appears in more than one card counts once.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.ui.NewsListAdapter2;
import com.cmcm.onews.ui.NewsSubscribeListActivty;
import com.cmcm.onews.ui.cards.NewsCard;
import com.cmcm.onews.ui.widget.FreshTopView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * An article's topic header (n002's "Technology") opens the topic's news list: the stand-in's
 * stories, newer ones on a pull down, the next page at the end and then "no more".
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void topicListPullsDownAndPagesToItsEnd() throws Exception {
        NewsSubscribeListActivty topic = AppHost.openTopic("n002", null);
        assertEquals("Technology", ((TextView) topic.findViewById(R.id.topic_name)).getText().toString());
        RecyclerView list = AppHost.list(topic);
        assertEquals("Battery research changes course", title(list.getChildAt(0)));

        View pull = topic.findViewById(R.id.pull_to);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // That is thirteen moves at y 130, 160 and so on up to 490; each event time is t plus y,
        // and the up at t + 600 ends a 390-pixel pull.
        for (int y = 130; y <= 490; y += 30) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 490, 0));
        AppHost.run(1000);
        assertEquals("10 new stories", ((TextView) AppHost.find(pull, FreshTopView.class).getChildAt(0)).getText().toString());

        AppHost.run(2000);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.run(3000);
        assertEquals(12, stories(list));
        assertEquals("No more news", ((TextView) topic.findViewById(R.id.news_bottom_toast_text)).getText().toString());
    }

    /** The distinct stories the list holds. */
    private static int stories(RecyclerView list) {
        NewsListAdapter2 adapter = (NewsListAdapter2) list.getAdapter();
        Set<String> ids = new HashSet<String>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Items that are not NewsCards, or that carry no news item, add nothing to the count.
            if (adapter.getItem(i) instanceof NewsCard && adapter.getItem(i).getNewsItem() != null) {
                ids.add(adapter.getItem(i).getNewsItem().getContentId());
            }
        }
        return ids.size();
    }

    /**
     * Shared with the other list tests: a card's title is read from its news_title view.
     */
    static String title(View card) {
        return ((TextView) card.findViewById(R.id.news_title)).getText().toString();
    }
}
