/*
 * Loads the first list of 10 stories and scrolls to position 1 to check that nothing more loads
 * there. It then makes three round trips, back to 0 and on to the current last position, and
 * expects exactly 12 items in the end. Finally it scrolls through every position, checking that no
 * title appears twice.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcm.onews.lock.ui.MainLockActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import news.scanner.technology.locker.R;

/**
 * Swiping to the last story of the first list, and only there, asks for more: the cache after that
 * story, then the server's next page. The stand-in's channel holds two pages: the second comes
 * once, and no story is shown twice.
 */
@RunWith(RobolectricTestRunner.class)
public class LockListPagingTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void swipingPastTheLastStoryLoadsTheNextPageOnce() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        RecyclerView list = AppHost.list(lock);
        int first = list.getAdapter().getItemCount();
        assertEquals(10, first);
        list.smoothScrollToPosition(1);
        AppHost.run(2000);
        // Position 1 is not the last story, so the count must stay at 10.
        assertEquals("more before the last story", first, list.getAdapter().getItemCount());
        // The first trip to the end loads two more stories. Later trips reach the new end and must
        // add nothing, which pins the final count at 10 + 2 = 12.
        for (int swipe = 0; swipe < 3; swipe++) {
            list.smoothScrollToPosition(0);
            AppHost.run(1000);
            // The target is recomputed from the current count each time, so later trips reach the
            // new last story.
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            AppHost.run(2000);
        }
        assertEquals(12, list.getAdapter().getItemCount());
        Set<String> titles = new HashSet<String>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.run(200);
            TextView title = (TextView) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.title);
            // HashSet.add returns false for a title already seen, which fails with the message
            // "<title> twice".
            assertTrue(title.getText() + " twice", titles.add(title.getText().toString()));
        }
    }
}
