/*
 * Opens the video page with Wi-Fi off, so its load fails and the no-network view takes the
 * player's place. It then turns Wi-Fi on and retries through that view. The page intent is built
 * while the network is still up. The player plays only once giveSurface has handed it a surface.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cmcm.onews.ui.NewsOneNoNetView;
import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.video.cm.MyVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The video page opened with no network shows its no-network view and no video; back online, a
 * tap on that view loads the video, which plays.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoOfflineTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void offlineVideoPageRetriesAndPlays() throws Exception {
        Intent intent = VideoTest.videoPage();
        AppHost.setWifi(false);
        NewsOnePageVideoActivity page = Robolectric.buildActivity(NewsOnePageVideoActivity.class, intent).setup().get();
        AppHost.run(3000);
        NewsOneNoNetView noNet = AppHost.find(page.getWindow().getDecorView(), NewsOneNoNetView.class);
        assertTrue(noNet.isShown());
        // No video view exists at all while offline, not just a hidden one.
        assertNull(AppHost.find(page.getWindow().getDecorView(), MyVideoView.class));

        AppHost.setWifi(true);
        // Half a second lets the network change settle before the retry tap.
        AppHost.run(500);
        noNet.getRootLayout().performClick();
        AppHost.run(3000);
        VideoTest.giveSurface(page);
        assertFalse(noNet.isShown());
        assertTrue(AppHost.find(page.getWindow().getDecorView(), MyVideoView.class).isPlaying());
    }
}
