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
 * Swiping to the last story of the first list asks for more: the cache after that story, then
 * the server. The stand-in's channel fits in the first page, so nothing comes, and no story is
 * shown twice.
 */
@RunWith(RobolectricTestRunner.class)
public class LockListPagingTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void swipingPastTheLastStoryShowsNoStoryTwice() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        RecyclerView list = AppHost.list(lock);
        int first = list.getAdapter().getItemCount();
        assertTrue(first > 1);
        for (int swipe = 0; swipe < 3; swipe++) {
            list.smoothScrollToPosition(0);
            AppHost.run(1000);
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            AppHost.run(2000);
        }
        assertEquals(first, list.getAdapter().getItemCount());
        Set<String> titles = new HashSet<String>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.run(200);
            TextView title = (TextView) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.title);
            assertTrue(title.getText() + " twice", titles.add(title.getText().toString()));
        }
    }
}
