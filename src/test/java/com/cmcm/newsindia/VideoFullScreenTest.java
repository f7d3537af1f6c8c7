/*
 * Starts from the playing video page that VideoTest.openPlaying sets up, switches it to full
 * screen through the control bar, then walks it back with two back presses. The first back must
 * only leave full screen: the requested orientation returns to portrait and the activity stays
 * alive. The second back is handled as an ordinary back and finishes the page.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.video.cm.MyVideoView;
import com.cmcm.onews.ui.video.cm.SuperVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video page's full-screen button turns the screen to landscape while the video plays on;
 * back returns it to portrait and keeps the page, a second back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFullScreenTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void fullScreenAndBack() throws Exception {
        NewsOnePageVideoActivity page = VideoTest.openPlaying();
        MyVideoView video = AppHost.find(page.getWindow().getDecorView(), MyVideoView.class);
        // The control bar's last button switches to full screen.
        ViewGroup controls = (ViewGroup) AppHost.find(page.getWindow().getDecorView(), SuperVideoPlayer.class).getChildAt(2);
        // Counting from the end keeps this working however many buttons sit before the full-screen
        // one.
        controls.getChildAt(controls.getChildCount() - 1).performClick();
        AppHost.run(500);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        assertTrue(video.isPlaying());

        page.onBackPressed();
        AppHost.run(500);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertFalse(page.isFinishing());
        // No time is run here, because finishing is checked straight after the second back.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
