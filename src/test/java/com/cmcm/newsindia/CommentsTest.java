/*
 * Walks one article's whole comment flow in a single test, and each step relies on the state the
 * step before it left. The posted comment's row is where the like and the reply start, and the
 * count goes from 1 to 2. Views are found by their text with findViewsWithText over the window's
 * decor view, and toasts are read from ShadowToast. The server is stopped only at the end, so the
 * failed send cannot affect the earlier checks.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcm.onews.ui.NewsOnePageDetailActivity;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import news.scanner.technology.locker.R;

/**
 * An article's comments, from the comment API over HTTPS (the stand-in's, on this machine): they
 * load once the article is in; an empty comment can't be sent; a comment is posted, shows in the
 * list and the count; it is liked once; a reply to it is posted; with the server down, a post
 * says it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void commentIsPostedAndShown() throws Exception {
        host.startServerWithComments();
        NewsOnePageDetailActivity page = AppHost.openArticle("n002");
        // Comments load only once the article reports itself in, so the input is used only after
        // this call.
        ArticleRelatedTest.bridge(page).loadArticleComplete();
        AppHost.run(3000);

        EditText input = (EditText) page.findViewById(R.id.comment_input);
        View send = page.findViewById(R.id.comment_send);
        input.setText("A fine piece on phone chips");
        AppHost.run(300);
        send.performClick();
        AppHost.run(3000);
        assertEquals("Comment sent", ShadowToast.getTextOfLatestToast());
        ArrayList<View> shown = new ArrayList<View>();
        // The search covers the whole window, so the match can be a view nested deep inside a list
        // row.
        page.getWindow().getDecorView().findViewsWithText(shown, "A fine piece on phone chips", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(shown.get(0).isShown());
        assertEquals("1", ((TextView) page.findViewById(R.id.comment_count)).getText().toString());
        // the input is empty again, and an empty comment can't be sent
        assertEquals("", input.getText().toString());
        assertFalse(send.isEnabled());

        // a tap on the comment likes it; a second tap says it is liked already
        View row = (View) shown.get(0).getParent();
        // Climbs from the text view through its parents until one holds the view with id H; that
        // ancestor is the comment's row, and the like and reply views are looked up inside it.
        while (row.findViewById(R.id.H) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.H).performClick();
        AppHost.run(1000);
        assertEquals("1", ((TextView) row.findViewById(R.id.I)).getText().toString());
        row.findViewById(R.id.H).performClick();
        AppHost.run(300);
        assertEquals("You liked this comment already", ShadowToast.getTextOfLatestToast());

        // a tap on its text replies to it
        row.findViewById(R.id.D).performClick();
        AppHost.run(500);
        input.setText("Agreed, a fine piece");
        AppHost.run(300);
        send.performClick();
        AppHost.run(3000);
        shown.clear();
        page.getWindow().getDecorView().findViewsWithText(shown, "Agreed, a fine piece", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(shown.get(0).isShown());
        // The reply counts too, so the total rises to 2.
        assertEquals("2", ((TextView) page.findViewById(R.id.comment_count)).getText().toString());

        // With the server stopped, the same send path must show the failure toast instead of
        // adding the comment.
        host.stopServer();
        input.setText("Second thoughts");
        AppHost.run(300);
        send.performClick();
        AppHost.run(3000);
        assertEquals("The comment was not sent", ShadowToast.getTextOfLatestToast());
    }
}
