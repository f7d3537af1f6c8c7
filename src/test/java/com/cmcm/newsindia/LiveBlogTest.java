/*
 * Opens live blog l001 through searchFromStart and walks the first six positions of its list,
 * checking that the titles read "Over 1" to "Over 6" in order. It then waits and checks that the
 * bottom toast reads "No more news".
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcm.onews.ui.NewsLiveBlogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * A live-blog item, opened through the debug screen's search, shows the blog's entries in order;
 * at the end, asking for older entries finds none and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBlogTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void liveBlogShowsItsEntries() throws Exception {
        NewsLiveBlogActivity blog = Robolectric.buildActivity(NewsLiveBlogActivity.class,
                AppHost.searchFromStart("l001")).setup().get();
        AppHost.run(3000);
        RecyclerView entries = AppHost.list(blog);
        for (int i = 0; i < 6; i++) {
            // findViewByPosition returns null for a position that is not laid out, so each
            // position is scrolled to and given time before its row is read.
            entries.scrollToPosition(i);
            AppHost.run(200);
            TextView title = (TextView) entries.getLayoutManager().findViewByPosition(i).findViewById(R.id.news_title);
            // Position i must hold "Over i+1": position 0 gives "Over 1" and position 5 gives
            // "Over 6".
            assertEquals("Over " + (i + 1), title.getText().toString());
        }
        // the first answer held the whole blog: asking for older entries finds none
        AppHost.run(2000);
        assertEquals("No more news", ((TextView) blog.findViewById(R.id.news_bottom_toast_text)).getText().toString());
    }
}
