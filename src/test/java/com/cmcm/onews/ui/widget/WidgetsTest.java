/*
 * Each test builds a bare Activity with Robolectric, puts one widget in as its content view, and
 * idles the main looper so layout runs before sizes are read. NATIVE graphics mode makes drawing
 * into a Bitmap produce real pixels, which the drawn helper samples to decide whether a circle is
 * painted. The pager test also round-trips the pager's saved state through a Parcel into a fresh
 * instance. That instance gets its adapter only after the state is restored.
 */
package com.cmcm.onews.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.newsindia.AppHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

import news.scanner.technology.locker.R;

/**
 * The controls that no screen of the app uses, hosted as the README's example hosts them: a tap
 * on a vote view's side plays its vote and leaves that side's circle drawn; the progress bar's
 * bar is as wide as the progress it is given; the lock pager swipes through its adapter's pages and
 * keeps its page across a saved and restored state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    @Test
    public void tappedVoteSideIsShownChosen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        OnewsVoteView vote = new OnewsVoteView(screen, null);
        screen.setContentView(vote);
        // Layout runs on the main looper. Idling it gives the circle views non-zero sizes, which
        // drawn needs, because createBitmap rejects a zero width or height.
        shadowOf(Looper.getMainLooper()).idle();
        OnewsCircleVoteView left = (OnewsCircleVoteView) vote.findViewById(R.id.cO);
        OnewsCircleVoteView right = (OnewsCircleVoteView) vote.findViewById(R.id.em);

        left.performClick();
        assertEquals(View.VISIBLE, vote.findViewById(R.id.dR).getVisibility());
        // idleFor advances Robolectric's clock by a second, so delayed posts fire. dR is expected
        // to be shown right after the tap and hidden once that time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, vote.findViewById(R.id.dR).getVisibility());
        assertTrue(drawn(left.statView));
        assertFalse(drawn(right.statView));
    }

    @Test
    public void progressBarIsAsWideAsItsProgress() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CMProgressBar progress = new CMProgressBar(screen);
        screen.setContentView(progress);
        shadowOf(Looper.getMainLooper()).idle();
        progress.setProgress(25);
        shadowOf(Looper.getMainLooper()).idle();
        int track = progress.findViewById(R.id.u).getWidth();
        assertTrue(track > 0);
        // Integer division floors the expected width. A track 400 wide must give a bar 100 wide,
        // and a track 402 wide also expects 100.
        assertEquals(track / 4, progress.findViewById(R.id.dZ).getWidth());
    }

    @Test
    public void lockPagerSwipesAndKeepsItsPageAcrossASavedState() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CmLockViewPager pager = new CmLockViewPager(screen, null);
        pager.setAdapter(new Pages());
        screen.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        // The drag is expected to move the pager from page 0 to page 1.
        AppHost.drag(pager, -0.8f);
        assertEquals(1, pager.getCurrentItem());

        // Passing false jumps straight to page 2 with no scroll animation, so the state saved next
        // already holds page 2.
        pager.setCurrentItem(2, false);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(pager.onSaveInstanceState(), 0);
        // The parcel must be rewound before reading, or readParcelable would start past the data
        // just written.
        parcel.setDataPosition(0);
        CmLockViewPager again = new CmLockViewPager(screen, null);
        // The state is restored while the new pager has no adapter, so the test relies on the
        // pending page being applied when setAdapter is called.
        again.onRestoreInstanceState(parcel.readParcelable(CmViewPager.class.getClassLoader()));
        again.setAdapter(new Pages());
        screen.setContentView(again);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, again.getCurrentItem());
    }

    /** Three pages, each a line of text. */
    private static class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setText("Page " + position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /** Whether the circle view's middle is painted. */
    private static boolean drawn(View circle) {
        Bitmap bitmap = Bitmap.createBitmap(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(bitmap));
        // Only the centre pixel's alpha is tested. A new ARGB_8888 bitmap starts fully
        // transparent, so any paint there makes alpha non-zero.
        return Color.alpha(bitmap.getPixel(circle.getWidth() / 2, circle.getHeight() / 2)) != 0;
    }
}
