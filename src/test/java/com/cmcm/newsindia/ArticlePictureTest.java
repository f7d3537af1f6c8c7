/*
 * Opens article n002 and tells the bridge that picture index 1 was tapped. It then checks that the
 * gallery started from the page shows 2/2.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsSdkAltasActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * A picture tapped in an article (the page's script tells the bridge its index) opens the gallery
 * of the article's pictures, its head picture first, at the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePictureTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void tappedPictureOpensTheGalleryThere() throws Exception {
        NewsOnePageDetailActivity page = AppHost.openArticle("n002");
        // The index goes in as a string; with the head picture at 0, index 1 is the article's
        // second picture, so the counter reads index + 1 over the total: 2/2.
        ArticleRelatedTest.bridge(page).openAltas("1");
        AppHost.run(500);
        // The gallery's intent is read from the page's shadow; after it is built, 1 s lets the
        // gallery set its counter.
        Intent toGallery = shadowOf(page).getNextStartedActivity();
        assertEquals(NewsSdkAltasActivity.class.getName(), toGallery.getComponent().getClassName());
        NewsSdkAltasActivity gallery = Robolectric.buildActivity(NewsSdkAltasActivity.class, toGallery).setup().get();
        AppHost.run(1000);
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.eQ)).getText().toString());
    }
}
