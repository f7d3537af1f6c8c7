/*
 * Loads the first list, reads the first row's title and clicks that row, then checks that a
 * NewsOnePageDetailActivity start was recorded. That activity is built from the recorded intent,
 * and the DetailWebview in its view tree must hold an article with the same title as the row.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/** A tap on the first story opens the article page, which hands that story to its web page. */
@RunWith(RobolectricTestRunner.class)
public class OpenArticleTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void tappingAStoryOpensItsArticlePage() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        RecyclerView list = AppHost.list(lock);
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString();
        // Robolectric only records the resulting activity start, so the article page is built from
        // the recorded intent below.
        list.getChildAt(0).performClick();
        AppHost.run(1000);
        Intent article = shadowOf(lock).getNextStartedActivity();
        assertEquals(NewsOnePageDetailActivity.class.getName(), article.getComponent().getClassName());

        NewsOnePageDetailActivity page = Robolectric.buildActivity(NewsOnePageDetailActivity.class, article).setup().get();
        AppHost.run(5000);
        // Looked up from the page's decor view, so a missing web view is caught by the
        // assertNotNull below.
        DetailWebview web = AppHost.find(page.getWindow().getDecorView(), DetailWebview.class);
        assertNotNull(web);
        assertEquals(title, web.getArticle().getTitle());
    }
}
