/*
 * Opens the bookmarks from the settings screen twice: first while they are empty, then after the
 * first two stories of the lock screen's list were bookmarked through each article page's
 * toggleFavorite. openBookmarks gets there as a user would, by clicking the settings row and
 * building NewsCollectActivity from the intent that click started; it then finishes settings. Rows
 * are checked by joining every TextView in them, with a '|' after each text, so a title can be
 * matched whole together with its trailing bar.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.onews.collect.NewsCollectActivity;
import com.cmcm.onews.lock.settings.NewsLockSettingsActivity;
import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import news.scanner.technology.locker.R;

/**
 * The settings' bookmark row opens the bookmarks: their empty view while there are none; the
 * two articles that the article page bookmarked, of which one opens on a tap and one goes by a
 * long press and the delete button.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void bookmarkedArticlesShowOpenAndGoByLongPress() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        NewsCollectActivity bookmarks = openBookmarks(lock);
        assertTrue(bookmarks.findViewById(R.id.no_articles_text).isShown());
        assertEquals(0, AppHost.list(bookmarks).getAdapter().getItemCount());
        // The empty screen is finished, and a fresh one is opened after the bookmarking so it
        // loads the bookmarks made in between.
        bookmarks.finish();

        RecyclerView stories = AppHost.list(lock);
        for (int i = 0; i < 2; i++) {
            // Each position is scrolled to first, because findViewByPosition returns null for a
            // row that is not laid out.
            stories.scrollToPosition(i);
            AppHost.run(500);
            stories.getLayoutManager().findViewByPosition(i).performClick();
            AppHost.run(500);
            Intent article = shadowOf(lock).getNextStartedActivity();
            NewsOnePageDetailActivity page = Robolectric.buildActivity(NewsOnePageDetailActivity.class, article).setup().get();
            AppHost.run(2000);
            // The page's favourite toggle: its button is hidden in the lock screen's immersive style.
            page.toggleFavorite();
            AppHost.run(500);
            page.finish();
        }

        bookmarks = openBookmarks(lock);
        RecyclerView list = AppHost.list(bookmarks);
        assertTrue(rowTexts(list, 1).contains("Battery research changes course|"));
        assertTrue(rowTexts(list, 0).contains("A new phone chip draws a crowd|"));
        list.getChildAt(0).performClick();
        AppHost.run(500);
        Intent opened = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(NewsOnePageDetailActivity.class.getName(), opened.getComponent().getClassName());

        // The long press opens a window whose delete button is looked up in the topmost window,
        // not among the activity's views.
        list.getChildAt(0).performLongClick();
        AppHost.run(500);
        AppHost.inTopWindow(R.id.delete_btn).performClick();
        AppHost.run(2000);
        // Removing one of the two bookmarks leaves a count of 2, so the adapter holds one item
        // besides the remaining bookmark, and that bookmark moves up to row 0.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(rowTexts(list, 0).contains("Battery research changes course|"));
    }

    /** The texts of a row, one after another. */
    private static String rowTexts(RecyclerView list, int position) {
        StringBuilder texts = new StringBuilder();
        collect(list.getChildAt(position), texts);
        return texts.toString();
    }

    /**
     * Walks the tree depth first, children in index order, adding each TextView's text and a '|'.
     * Views that are neither TextView nor ViewGroup add nothing.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static NewsCollectActivity openBookmarks(MainLockActivity lock) throws Exception {
        NewsLockSettingsActivity settings = AppHost.openSettings(lock);
        settings.findViewById(R.id.setting_collect).performClick();
        AppHost.run(500);
        Intent toBookmarks = shadowOf(settings).getNextStartedActivity();
        assertEquals(NewsCollectActivity.class.getName(), toBookmarks.getComponent().getClassName());
        settings.finish();
        NewsCollectActivity bookmarks = Robolectric.buildActivity(NewsCollectActivity.class, toBookmarks).setup().get();
        AppHost.run(2000);
        return bookmarks;
    }
}
