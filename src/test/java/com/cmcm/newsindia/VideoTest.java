/*
 * Tests the video page's controls on a playing video and holds the shared route to that state,
 * whose static helpers the other video tests reuse. videoPage sets a one-minute media info for
 * every source and returns the page intent found by searching for v001. openPlaying builds the
 * page from that intent, runs 3 s and gives the player its surface. giveSurface works on any
 * activity whose window holds a MyVideoView.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.video.cm.MyVideoView;
import com.cmcm.onews.ui.video.cm.SuperVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import news.scanner.technology.locker.R;

/**
 * A video item, opened through the debug screen's search, plays in the video page once the
 * device gives it a surface; the control bar's play button pauses and resumes it; its follow
 * button bookmarks and un-bookmarks it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void videoPlaysPausesResumesAndIsBookmarked() throws Exception {
        NewsOnePageVideoActivity page = openPlaying();
        MyVideoView video = AppHost.find(page.getWindow().getDecorView(), MyVideoView.class);
        assertTrue(video.isPlaying());

        // The player's third child is its control bar, whose first button plays and pauses.
        ViewGroup controls = (ViewGroup) AppHost.find(page.getWindow().getDecorView(), SuperVideoPlayer.class).getChildAt(2);
        // The same button toggles, so two clicks 500 ms apart pause and then resume.
        controls.getChildAt(0).performClick();
        AppHost.run(500);
        assertFalse(video.isPlaying());
        controls.getChildAt(0).performClick();
        AppHost.run(500);
        assertTrue(video.isPlaying());

        // Two clicks on this view, each followed by 500 ms, must set and then clear isCollected.
        page.findViewById(R.id.fe).performClick();
        AppHost.run(500);
        assertTrue(page.isCollected());
        page.findViewById(R.id.fe).performClick();
        AppHost.run(500);
        assertFalse(page.isCollected());
    }

    /** From the start, through the debug screen's search, to v001's page; no network needed yet. */
    static Intent videoPage() throws Exception {
        // The device's media player: a minute of video for whatever source it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Each call replaces the provider, so a test that wants other media info must set its own
        // after this call.
        return AppHost.searchFromStart("v001");
    }

    /** The device gives the screen's video its surface, which it waits for to play. */
    static MyVideoView giveSurface(android.app.Activity screen) throws Exception {
        MyVideoView video = AppHost.find(screen.getWindow().getDecorView(), MyVideoView.class);
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(video).getFakeSurfaceHolder();
        // Each callback registered on the fake holder is told the surface was created; the view
        // plays only after this.
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        // The 2 s run lets playback start before the caller checks it.
        AppHost.run(2000);
        return video;
    }

    /** v001's page, its video playing. */
    static NewsOnePageVideoActivity openPlaying() throws Exception {
        NewsOnePageVideoActivity page = Robolectric.buildActivity(NewsOnePageVideoActivity.class, videoPage()).setup().get();
        // Three seconds let the page load its item before the surface is given.
        AppHost.run(3000);
        giveSurface(page);
        return page;
    }
}
