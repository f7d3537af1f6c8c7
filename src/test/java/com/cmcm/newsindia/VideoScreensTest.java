/*
 * Runs each video screen from the intent that the debug screen's video entry starts. openVideo
 * captures that intent instead of letting it launch, and the test then builds the screen itself
 * under Robolectric. The shadowed media player drives playback: the info provider set before each
 * screen decides each source's length and whether it prepares, and giveSurface supplies the
 * surface the view waits for. Player internals that no view exposes are read by name through
 * field: the web view, the media player and the YouTube player. Renaming those fields breaks these
 * tests.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.preference.EditTextPreference;
import android.view.MotionEvent;
import android.view.View;

import android.support.v4.app.Fragment;

import com.cmcm.onews.fragment.NewsOnePageVideoFragment;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.NewsVideoActivity;
import com.cmcm.onews.ui.NewsVideoFullScreenActivity;
import com.cmcm.onews.ui.debug.NewsDebugSettingActivity;
import com.cmcm.onews.ui.video.cm.MyVideoView;
import com.cmcm.onews.ui.widget.CmVideoFragment;
import com.cmcm.onews.ui.widget.VideoMode;
import com.cmcm.onews.ui.webView.JSInterface;

import com.google.android.youtube.player.RecordingPlayer;
import com.google.android.youtube.player.YouTubePlayer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import news.scanner.technology.locker.R;

/**
 * The debug screen's "show news video" opens a video by id in the video player, which loads the
 * item, asks the article page's script for its stream and plays it; a touch pauses and resumes,
 * refresh loads it again and close leaves. An unknown id opens nothing; with the server down the
 * load error shows. A video item (action 0x80) plays without asking the script. A stream that
 * never gets ready is asked again after 20 s, and one that started is not. The full-screen player, started as openVideo starts it below API 16, hides its
 * loading once prepared, shows its retry on an error, plays again on retry and closes at the end.
 * In the YouTube mode the video page's player hands the video to the YouTube player, whose
 * events reach the page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void videoByIdLoadsGetsItsStreamAndPlays() throws Exception {
        // v001 gets its stream through the article page's script, unlike v002 below.
        NewsVideoActivity player = Robolectric.buildActivity(NewsVideoActivity.class, openVideo("v001")).setup().get();
        AppHost.run(3000);
        // the page's script (parseStreamUrl) hands the stream it was given to the bridge
        DetailWebview web = (DetailWebview) field(player, "webView");
        String script = shadowOf(web).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:parseStreamUrl('") && script.endsWith("/page/v001.html')"));
        // Cuts off the prefix and the trailing "')" to leave the quoted argument, e.g.
        // "javascript:parseStreamUrl('X')" gives X.
        String stream = script.substring("javascript:parseStreamUrl('".length(), script.length() - 2);
        ((JSInterface) shadowOf(web).getJavascriptInterface("onews")).setVideoData(new JSONObject().put("url", stream).toString());
        AppHost.run(500);
        MyVideoView video = VideoTest.giveSurface(player);
        assertTrue(video.isPlaying());

        // Each touch is a down and an up at the same spot, 50 ms apart, and toggles between pause
        // and play.
        touch(video);
        assertFalse(video.isPlaying());
        touch(video);
        assertTrue(video.isPlaying());

        player.findViewById(R.id.video_refresh).performClick();
        // Refresh shows the loading view at once, before any time is run.
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_loading).getVisibility());
        player.findViewById(R.id.video_close).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void videoItemPlaysWithoutAskingThePageScript() throws Exception {
        NewsVideoActivity player = Robolectric.buildActivity(NewsVideoActivity.class, openVideo("v002")).setup().get();
        AppHost.run(3000);
        // For this item no web view is ever created.
        assertNull(field(player, "webView"));
        MyVideoView video = VideoTest.giveSurface(player);
        assertTrue(video.isPlaying());
        // loaded again on the shown screen, it plays again
        player.findViewById(R.id.video_refresh).performClick();
        AppHost.run(2000);
        assertTrue(video.isPlaying());
    }

    @Test
    public void streamThatNeverGetsReadyIsAskedAgainAfter20Seconds() throws Exception {
        Intent intent = openVideo("v002");
        // the device's player never gets this stream ready unless the test says so
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, -1));
        NewsVideoActivity player = Robolectric.buildActivity(NewsVideoActivity.class, intent).setup().get();
        AppHost.run(3000);
        MyVideoView video = VideoTest.giveSurface(player);
        // The view's media player object marks each ask: a different object later means the stream
        // was asked for again.
        Object asked = field(video, "mediaPlayer");
        // it was asked some 5 s ago
        AppHost.run(14000);
        assertSame(asked, field(video, "mediaPlayer"));
        // Two more seconds reach about 21 s, past the 20 s limit, so a new player must have been
        // made.
        AppHost.run(2000);
        Object askedAgain = field(video, "mediaPlayer");
        assertNotSame(asked, askedAgain);

        // Preparing it by hand counts as the stream getting ready, so a further 21 s must not
        // replace it.
        shadowOf((MediaPlayer) askedAgain).invokePreparedListener();
        AppHost.run(21000);
        assertSame(askedAgain, field(video, "mediaPlayer"));
        assertTrue(video.isPlaying());
    }

    @Test
    public void unknownIdOpensNothing() throws Exception {
        // getNextStartedActivity gives null when the debug entry started nothing, and the toast
        // carries the app's text for an id it cannot find.
        assertNull(openVideo("nothing1"));
        assertEquals("暂未找到对应的新闻", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDownShowsTheLoadError() throws Exception {
        Intent intent = openVideo("v001");
        // The server stops only after openVideo has captured the intent, so only the player's own
        // load meets it down.
        host.stopServer();
        NewsVideoActivity player = Robolectric.buildActivity(NewsVideoActivity.class, intent).setup().get();
        AppHost.run(3000);
        assertTrue(player.findViewById(R.id.video_load_error).isShown());
    }

    @Test
    public void fullScreenPlaysShowsRetryOnErrorAndClosesAtTheEnd() throws Exception {
        Intent video = openVideo("v001");
        // Builds the full-screen intent by hand from the captured one: its data string becomes
        // "uri_detail" and its ":news" and ":scenario" extras are copied. The Parcelable casts
        // pick the matching putExtra overload.
        Intent full = new Intent().setClassName(video.getComponent().getPackageName(), NewsVideoFullScreenActivity.class.getName())
                .putExtra("uri_detail", video.getDataString()).putExtra(":news", (android.os.Parcelable) video.getParcelableExtra(":news"))
                .putExtra(":scenario", (android.os.Parcelable) video.getParcelableExtra(":scenario"));
        NewsVideoFullScreenActivity player = Robolectric.buildActivity(NewsVideoFullScreenActivity.class, full).setup().get();
        // giveSurface's own 2 s run is the only time this screen gets before loading and playing
        // are checked.
        MyVideoView view = VideoTest.giveSurface(player);
        assertTrue(view.isPlaying());
        assertEquals(View.GONE, player.findViewById(R.id.video_loading).getVisibility());

        // The error is raised through the shadow of the current media player, as the device would
        // report it.
        shadowOf((MediaPlayer) field(view, "mediaPlayer")).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        AppHost.run(500);
        View retry = player.findViewById(R.id.video_retry);
        assertTrue(retry.isShown());
        retry.findViewById(R.id.ch).performClick();
        // After retry the surface is handed over again, with its 2 s run, before playing is
        // checked on the view it returns.
        view = VideoTest.giveSurface(player);
        assertFalse(retry.isShown());
        assertTrue(view.isPlaying());

        // The provider made every source 60 000 ms long, so 61 s of play passes the end, and the
        // screen closes itself.
        AppHost.run(61000);
        assertTrue(player.isFinishing());
    }

    @Test
    public void youTubeModePlaysThroughTheYouTubePlayer() throws Exception {
        NewsOnePageVideoActivity page = VideoTest.openPlaying();
        CmVideoFragment video = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsOnePageVideoFragment) {
                // The mCmVideoView of the page's NewsOnePageVideoFragment is the video fragment
                // switched to YouTube mode below.
                video = ((NewsOnePageVideoFragment) fragment).mCmVideoView;
            }
        }
        video.setVideoMode(VideoMode.YOUTUBE_VIDEO);
        // Loading again after the mode switch is what hands the video to the YouTube player.
        video.loadVideo();
        AppHost.run(500);
        RecordingPlayer player = (RecordingPlayer) field(video, "mYouTubePlayer");
        // The YouTube player's video id is v001's stream.
        assertTrue(player.videoId, player.videoId.endsWith("v001.mp4"));

        // the player's service goes away: the fragment says so and shows its retry, and the
        // video counts as failed until the player plays again
        player.stateListener.onError(YouTubePlayer.ErrorReason.UNEXPECTED_SERVICE_DISCONNECTION);
        AppHost.run(300);
        assertEquals("The video service stopped. Try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.ch).isShown());
        assertEquals(-100, video.getPercent());
        player.playbackListener.onPlaying();
        // onPlaying is called directly with no time run, so the percent recovers within the
        // listener call.
        assertTrue(video.getPercent() >= 0);
    }

    /** From the start to the debug screen, whose "show news video" is given the id: the screen it starts. */
    private static Intent openVideo(String contentId) throws Exception {
        // Every source is a minute long and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Each helper takes the screen before it: start and first list, then settings, then debug.
        NewsDebugSettingActivity debug = AppHost.openDebug(AppHost.openSettings(AppHost.startToFirstList()));
        ((EditTextPreference) debug.findPreference("show_news_video_key")).setText(contentId);
        AppHost.run(2000);
        return shadowOf(debug).getNextStartedActivity();
    }

    private static void touch(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Both events land at the same point in the view; the up event's time is 50 ms after the
        // down's.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The 300 ms run lets the tap take effect before the caller checks.
        AppHost.run(300);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not its superclasses, so the field
        // must be declared there.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
