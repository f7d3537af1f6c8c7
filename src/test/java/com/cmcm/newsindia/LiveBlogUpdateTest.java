/*
 * Opens live blog l001, then posts a new entry through the host's news/liveblog/post path while
 * the activity is open. After tapping the refresh button, the new entry must sit at position 0
 * with the old first entry pushed to position 1. title scrolls a position into view before reading
 * it.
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
 * An entry posted to a live blog while it is open comes in on top when its refresh button asks
 * for the newest entries.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBlogUpdateTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void refreshBringsTheNewEntry() throws Exception {
        NewsLiveBlogActivity blog = Robolectric.buildActivity(NewsLiveBlogActivity.class,
                AppHost.searchFromStart("l001")).setup().get();
        AppHost.run(3000);
        RecyclerView entries = AppHost.list(blog);
        assertEquals("Over 1", title(entries, 0));
        // The query values are URL-encoded, with %20 standing for a space, so the posted title is
        // "Over 7" and the summary "A wicket", matching the assertion below.
        host.get("news/liveblog/post?contentid=l001&title=Over%207&summary=A%20wicket");
        blog.findViewById(R.id.iv_refresh_news).performClick();
        AppHost.run(3000);
        assertEquals("Over 7", title(entries, 0));
        // "Over 1" at position 1 shows that the new entry was inserted on top rather than
        // replacing the first row.
        assertEquals("Over 1", title(entries, 1));
    }

    /**
     * Scrolls first and waits 200 ms, because findViewByPosition returns null for a row that is
     * not laid out.
     */
    private static String title(RecyclerView entries, int position) throws Exception {
        entries.scrollToPosition(position);
        AppHost.run(200);
        return ((TextView) entries.getLayoutManager().findViewByPosition(position).findViewById(R.id.news_title)).getText().toString();
    }
}
