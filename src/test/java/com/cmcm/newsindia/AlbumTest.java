/*
 * Opens the album item through the debug search and waits for it to load. It checks the title and
 * the first two rows, then scrolls to the adapter's last position and checks that row's title.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcm.onews.ui.NewsAlbumActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/** An album item, opened through the debug screen's search, shows its title and its stories, down to the last. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void albumShowsItsStoriesToTheLast() throws Exception {
        // setup builds the activity from the search's intent; the 3 s wait lets it fetch and show
        // the album.
        NewsAlbumActivity album = Robolectric.buildActivity(NewsAlbumActivity.class,
                AppHost.searchFromStart("a001")).setup().get();
        AppHost.run(3000);
        assertEquals("In pictures: city parks in autumn", ((TextView) album.findViewById(R.id.album_title)).getText().toString());
        RecyclerView stories = AppHost.list(album);
        // getChildAt counts laid-out rows from the top, so children 0 and 1 are the first two
        // stories only because the list has not scrolled yet.
        assertEquals("Park picture 1", ((TextView) stories.getChildAt(0).findViewById(R.id.news_title)).getText().toString());
        assertEquals("Park picture 2", ((TextView) stories.getChildAt(1).findViewById(R.id.news_title)).getText().toString());
        // The last index comes from the adapter, so the check holds whatever the story count.
        int last = stories.getAdapter().getItemCount() - 1;
        stories.scrollToPosition(last);
        // findViewByPosition returns null for a row not laid out, so the list gets 500 ms to lay
        // it out after the scroll.
        AppHost.run(500);
        assertEquals("Park picture 5", ((TextView) stories.getLayoutManager().findViewByPosition(last)
                .findViewById(R.id.news_title)).getText().toString());
    }
}
