/*
 * Starts the server with comments and opens live blog l001 through searchFromStart. It then checks
 * the two content panes by their translationY. The comments pane starts pushed down. One tap on
 * the comment bar brings it to 0, moves the entries up and hides the refresh button. A second tap
 * returns the entries to 0 and shows the refresh button again.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cmcm.onews.ui.NewsLiveBlogActivity;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * The comment bar under a live blog slides its comments (from the comment API) over the blog, and
 * a second tap brings the blog back.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBlogCommentsTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void commentBarSwitchesBetweenBlogAndComments() throws Exception {
        // Called before the activity is built, so the comments exist by the time the blog loads.
        host.startServerWithComments();
        NewsLiveBlogActivity blog = Robolectric.buildActivity(NewsLiveBlogActivity.class,
                AppHost.searchFromStart("l001")).setup().get();
        AppHost.run(3000);
        View entries = blog.findViewById(R.id.liveblog_content_first);
        View comments = blog.findViewById(R.id.liveblog_content_second);
        // A positive offset means the comments pane sits moved down before any tap.
        assertTrue(comments.getTranslationY() > 0);

        blog.findViewById(R.id.click_comment_def_layout).performClick();
        AppHost.run(1000);
        assertEquals(0f, comments.getTranslationY(), 0f);
        assertTrue(entries.getTranslationY() < 0);
        assertEquals(View.GONE, blog.findViewById(R.id.iv_refresh_news).getVisibility());
        ArrayList<View> shown = new ArrayList<View>();
        // shown.get(0) throws if the text is not found, and isShown then checks that the found
        // comment is actually visible, not just present in the pane.
        comments.findViewsWithText(shown, "What a final over", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(shown.get(0).isShown());

        blog.findViewById(R.id.click_comment_def_layout).performClick();
        AppHost.run(1000);
        assertEquals(0f, entries.getTranslationY(), 0f);
        assertEquals(View.VISIBLE, blog.findViewById(R.id.iv_refresh_news).getVisibility());
    }
}
