/*
 * Checks two kinds of card in topic lists, each found by content id through AppHost.holderOf: the
 * three-picture card n025 in the World topic, and the labelled button cards for album a001 (World)
 * and live blog l001 (Sports). The three-picture card is opened with a real down and up sent to
 * its item view, while the button cards use performClick. Each check reads the next activity the
 * topic screen started, and the label is read from the view with id cg.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.ui.NewsAlbumActivity;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsSubscribeListActivty;
import com.cmcm.onews.ui.cards.ImageListHolder;
import com.cmcm.onews.ui.cards.NewsCardViewHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * In a topic's list, a story with three pictures shows them in a row and opens its article on a
 * tap; a story that opens an album or a live blog shows a button card labelled so, which opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CardKindsTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void threePictureAndAlbumCardsShowAndOpen() throws Exception {
        NewsSubscribeListActivty world = AppHost.openTopic("n023", null);
        RecyclerView list = AppHost.list(world);
        RecyclerView.ViewHolder three = AppHost.holderOf(list, "n025");
        // The story must be bound to an ImageListHolder, and each of its three AsyncImageViews
        // must report its image loaded before the tap.
        assertTrue(three instanceof ImageListHolder);
        for (int id : new int[]{R.id.item_image_first, R.id.item_image_second, R.id.item_image_third}) {
            assertTrue(((AsyncImageView) three.itemView.findViewById(id)).isImageLoaded());
        }
        tap(three.itemView);
        Intent article = shadowOf(world).getNextStartedActivity();
        assertEquals(NewsOnePageDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article page learns which story to show from the ContentValues extra ':news', the
        // same key the related-story tap uses.
        assertEquals("n025", ((ContentValues) article.getParcelableExtra(":news")).getAsString("contentid"));

        RecyclerView.ViewHolder album = AppHost.holderOf(list, "a001");
        assertTrue(album instanceof NewsCardViewHolder);
        assertEquals("Album", ((TextView) album.itemView.findViewById(R.id.cg)).getText().toString());
        album.itemView.performClick();
        AppHost.run(500);
        assertEquals(NewsAlbumActivity.class.getName(), shadowOf(world).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveBlogCardShowsItsLabelAndOpens() throws Exception {
        NewsSubscribeListActivty sports = AppHost.openTopic("n016", null);
        RecyclerView.ViewHolder live = AppHost.holderOf(AppHost.list(sports), "l001");
        assertTrue(live instanceof NewsCardViewHolder);
        assertEquals("Live", ((TextView) live.itemView.findViewById(R.id.cg)).getText().toString());
        live.itemView.performClick();
        AppHost.run(500);
        // The live blog screen is matched by its class name as a string.
        assertEquals("com.cmcm.onews.ui.NewsLiveBlogActivity",
                shadowOf(sports).getNextStartedActivity().getComponent().getClassName());
    }

    /** A finger down and up on the view's middle. */
    private static void tap(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // A down and an up 100 ms apart at the centre, sent straight to the view, go through its
        // touch handling instead of calling its click listener directly.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.run(1000);
    }
}
