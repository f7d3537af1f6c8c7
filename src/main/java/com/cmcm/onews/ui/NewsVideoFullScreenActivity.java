/*
 * Plays one news video full screen and keeps three overlays in step with it: a loading view, a
 * retry view and a control bar. onCreate wires the video view and buttons to small listener
 * objects that call back into this activity's package-level methods. It then either plays the
 * address from the intent at once or hands the item's id to a detail load task. playVideo is the
 * single path that starts an attempt, and setControlsVisible(false) is the single path into the
 * retry state.
 */
package com.cmcm.onews.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.NoopEvent;
import com.cmcm.onews.event.PlainEvent;
import com.cmcm.onews.fetch.NewsIdCollector;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.video.cm.MyVideoView;

import org.json.JSONException;
import org.json.JSONObject;

import news.scanner.technology.locker.R;

/**
 * A video played full screen: the debug screen's openVideo starts it below API 16 with the
 * stream's address ("uri_detail"), the item (":news") and its scenario. Without an address it
 * loads the item by id and plays its first body video. A touch shows the bar for three seconds;
 * an error shows the retry, which plays again; the end of the video closes the screen.
 */
public class NewsVideoFullScreenActivity extends NewsBaseActivity {
    /** How long the video may take to be prepared before the retry shows. */
    private static final long PREPARE_TIMEOUT = 20000L;

    NewsItem newsItem;
    String videoUrl;
    /**
     * Cleared at the start of every playVideo, so a value from an earlier attempt never carries
     * into the new one.
     */
    boolean videoPrepared;
    /** Set by a tap on retry until the next prepare check, so an error then leaves the retry hidden. */
    boolean retryPending;
    View loadingView;
    /**
     * Built with this activity; playVideo posts one prepare check on it per call, so a replay adds
     * another check rather than replacing the last.
     */
    final FullScreenHandler handler = new FullScreenHandler(this);
    private MyVideoView videoView;
    private View retryView;
    private View controls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onews__activity_video_fullscreen);
        Intent intent = getIntent();
        // The cast means ':news' must hold ContentValues; any other Parcelable type throws
        // ClassCastException here.
        newsItem = NewsItem.fromContentValues((ContentValues) intent.getParcelableExtra(":news"));
        // The inherited scenario is replaced only when the intent carries one; otherwise it keeps
        // its base-class value.
        if (intent.getParcelableExtra(":scenario") != null) {
            scenario = intent.getParcelableExtra(":scenario");
        }
        videoUrl = intent.getStringExtra("uri_detail");

        videoView = (MyVideoView) findViewById(R.id.video_view);
        videoView.setOnPreparedListener(new FullScreenPreparedListener(this));
        videoView.setOnCompletionListener(new FullScreenCompletionListener(this));
        videoView.setOnErrorListener(new FullScreenErrorListener(this));
        videoView.setOnTouchListener(new FullScreenTouchListener(this));
        loadingView = findViewById(R.id.video_loading);
        retryView = findViewById(R.id.video_retry);
        retryView.findViewById(R.id.ch).setOnClickListener(new FullScreenRetryClickListener(this));
        controls = findViewById(R.id.video_bar);
        controls.findViewById(R.id.video_back).setOnClickListener(new FullScreenBackClickListener(this));
        controls.findViewById(R.id.video_close).setOnClickListener(new FullScreenCloseClickListener(this));
        controls.findViewById(R.id.video_debug).setOnClickListener(new FullScreenDebugClickListener(this));
        // Refresh has no role on this screen, so its button is removed from the bar.
        controls.findViewById(R.id.video_refresh).setVisibility(View.GONE);
        // The bar starts hidden until the touch listener shows it.
        hideControls();

        // A non-empty address wins over the item; with neither, nothing is started and the screen
        // keeps its layout's first state.
        if (!TextUtils.isEmpty(videoUrl)) {
            playVideo();
        } else if (newsItem != null) {
            // The collector carries just this one content id, marked as loading, under the
            // screen's scenario.
            NewsIdCollector collector = new NewsIdCollector(scenario);
            collector.getNewsIds().add(newsItem.getContentId());
            collector.setLoading(true);
            new FullScreenDetailLoadTask(this).execute(collector);
        }
    }

    @Override
    protected void onNewsEvent(BaseEvent event) {
        super.onNewsEvent(event);
        // The item loaded, but it is no video to play here; or it did not load at all.
        if (event instanceof NoopEvent || event instanceof PlainEvent) {
            setControlsVisible(this, false);
        }
    }

    void playVideo() {
        videoPrepared = false;
        loadingView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        // Uri.parse throws on a null string, so videoUrl must be set before any call here.
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
        handler.postDelayed(new FullScreenPrepareCheckRunnable(this), PREPARE_TIMEOUT);
    }

    /** The connection to the stream broke while the network is up: the stream is asked again. */
    void retryPlayback() {
        // The old stream is released before playVideo sets the address again.
        videoView.stopPlayback();
        playVideo();
    }

    void onPrepareTimeout() {
        setControlsVisible(this, false);
    }

    /**
     * Playback stops before finish, so the stream does not keep running while the activity is torn
     * down.
     */
    void exitFullScreen() {
        videoView.stopPlayback();
        finish();
    }

    void showControls() {
        controls.setVisibility(View.VISIBLE);
    }

    void hideControls() {
        controls.setVisibility(View.GONE);
    }

    /** loading: the retry goes and the video plays again; otherwise it stops and the retry shows. */
    static void setControlsVisible(NewsVideoFullScreenActivity activity, boolean loading) {
        // true replays through playVideo, which also hides the retry; false stops playback and
        // swaps loading for retry.
        if (loading) {
            activity.playVideo();
        } else {
            activity.videoView.stopPlayback();
            activity.loadingView.setVisibility(View.GONE);
            activity.retryView.setVisibility(View.VISIBLE);
        }
    }

    static void traceEvent(NewsVideoFullScreenActivity activity, String tag, String event) {
        // Tag, event and address joined by single spaces, e.g. tag "fs" and event "prepared" give
        // "fs prepared" followed by the address.
        SdkLog.logVideo(tag + " " + event + " " + activity.videoUrl);
    }

    /** The stream that the article page's script found: {"url": address}. */
    static void initJsonData(NewsVideoFullScreenActivity activity, String json) {
        try {
            // A missing "url" gives an empty string rather than an exception, so only text that is
            // not a JSON object leads to the retry.
            activity.videoUrl = new JSONObject(json).optString("url");
            activity.playVideo();
        } catch (JSONException e) {
            setControlsVisible(activity, false);
        }
    }
}
