package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cmcm.onews.collect.NewsCollectActivity;
import com.cmcm.onews.lock.settings.NewsLockSettingsActivity;
import com.cmcm.onews.lock.ui.MainLockActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/** The settings' bookmark row opens the bookmarks, which show their empty view while there are none. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void bookmarksWithoutAnyShowTheEmptyView() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        NewsLockSettingsActivity settings = AppHost.openSettings(lock);
        settings.findViewById(R.id.setting_collect).performClick();
        AppHost.run(500);
        Intent toBookmarks = shadowOf(settings).getNextStartedActivity();
        assertEquals(NewsCollectActivity.class.getName(), toBookmarks.getComponent().getClassName());

        NewsCollectActivity bookmarks = Robolectric.buildActivity(NewsCollectActivity.class, toBookmarks).setup().get();
        AppHost.run(2000);
        assertTrue(bookmarks.findViewById(R.id.no_articles_text).isShown());
        assertEquals(0, AppHost.list(bookmarks).getAdapter().getItemCount());
    }
}
