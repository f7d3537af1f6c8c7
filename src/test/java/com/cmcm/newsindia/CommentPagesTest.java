/*
 * Opens an article against a server started with comments and reports the article loaded through
 * ArticleRelatedTest.bridge. It then reads the comment list row by row through texts. texts asks
 * the ExpandableListAdapter for every group view and its child views and flattens them, depth
 * first, into their TextView strings, so order checks become comparisons of indexes in that list.
 * The first test finds the comment pane among the activity's fragments and loads the next page.
 * The second loads one article's comments twice, with comments posted through host.get, and checks
 * that nothing is repeated.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cmcm.onews.comment.NewsOnePageCommentFragment;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * The comment count opens an article's comment pane: its hot part (the pinned and the liked
 * comments) above the latest ten; at the end of those the next ten load, and then it says there
 * are no more. Loaded again, the article's comments show the new answer once.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentPagesTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void commentPaneShowsHotAndLatestAndPages() throws Exception {
        host.startServerWithComments();
        NewsOnePageDetailActivity page = AppHost.openArticle("n003");
        // Comments are fetched only once the article reports itself loaded, so this call must come
        // before any comment check.
        ArticleRelatedTest.bridge(page).loadArticleComplete();
        AppHost.run(3000);
        page.findViewById(R.id.comment_count).performClick();
        AppHost.run(1000);
        NewsOnePageCommentFragment pane = null;
        // The last matching fragment wins. If the click added no comment fragment, pane stays null
        // and the isVisible call throws.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsOnePageCommentFragment) {
                pane = (NewsOnePageCommentFragment) fragment;
            }
        }
        assertTrue(pane.isVisible());
        ExpandableListView list = AppHost.find(pane.getView(), ExpandableListView.class);
        List<String> texts = texts(list);
        int hot = texts.indexOf("Hot comments");
        int latest = texts.indexOf("Latest comments");
        // Index order stands for layout here: the Hot header comes before the pinned comment, and
        // the liked comment comes before the Latest header. texts.toString() serves as the failure
        // message.
        assertTrue(texts.toString(), hot >= 0 && hot < texts.indexOf("Pinned: please keep the talk on browsers")
                && texts.indexOf("The engine comparison is the best part") < latest);
        assertTrue(texts.contains("Privacy should come first"));
        // This comment is absent on the first load, because the pane starts with only the first
        // page of latest comments.
        assertFalse(texts.contains("Waiting for the mobile results"));

        // The list first moves to its last row, and then the pane's onScrollStateChanged is called
        // by hand with SCROLL_STATE_IDLE, as if a scroll had ended there; that asks for the next
        // page.
        list.setSelection(list.getCount() - 1);
        AppHost.run(300);
        pane.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppHost.run(3000);
        texts = texts(list);
        // A comment from the next page must now come after the last one of the first page.
        assertTrue(texts.indexOf("Last one on this page and then some") > texts.indexOf("Privacy should come first"));
        // The view with id N then holds the end-of-list text.
        assertEquals("No more comments", ((TextView) pane.getView().findViewById(R.id.N)).getText().toString());
    }

    @Test
    public void commentsLoadedAgainShowTheNewAnswerOnce() throws Exception {
        host.startServerWithComments();
        // Another reader's comment is posted straight to the server before the page opens, so the
        // first load already includes it.
        host.get("comment/pubx?resid=n002&cn=First+from+another+reader");
        NewsOnePageDetailActivity page = AppHost.openArticle("n002");
        ArticleRelatedTest.bridge(page).loadArticleComplete();
        AppHost.run(3000);
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.M);
        assertTrue(texts(list).contains("First from another reader"));

        // the other reader comments again, and the page's script reports the article in again
        host.get("comment/pubx?resid=n002&cn=Then+another+one");
        ArticleRelatedTest.bridge(page).loadArticleComplete();
        AppHost.run(3000);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Then another one"));
        // An equal first and last index means the earlier comment still shows only once after the
        // second load.
        assertEquals(texts.indexOf("First from another reader"), texts.lastIndexOf("First from another reader"));
    }

    /** The texts of every row of the list, in order. */
    private static List<String> texts(ExpandableListView list) {
        // Rows are built from the adapter rather than taken from the list's children on screen, so
        // rows that are out of view are collected too.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> texts = new ArrayList<String>();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            collect(adapter.getGroupView(group, true, null, list), texts);
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                collect(adapter.getChildView(group, child, false, null, list), texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A TextView's text is added and not searched further; a ViewGroup is searched through its
        // children in order; any other view adds nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
