/*
 * Plays one news item's stream in MyVideoView, with a loading view, an error view and a bar of
 * back, close, refresh and debug buttons. onCreate reads the item, optional scenario, stream
 * address and key from the intent, wires the views and calls loadItem, which starts
 * VideoDetailLoadTask with a collector holding the item's id. onNewsEvent then continues through
 * VideoLoadRunnable on NoopEvent or shows the error view on PlainEvent. playVideo starts the
 * stream and schedules a timeout check on handler, and onDestroy clears everything still pending
 * there.
 */
package com.cmcm.onews.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.NoopEvent;
import com.cmcm.onews.event.PlainEvent;
import com.cmcm.onews.fetch.NewsIdCollector;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.video.cm.MyVideoView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import news.scanner.technology.locker.R;

/**
 * A video item's player, which the debug screen's openVideo starts with the item (":news"), its
 * scenario, the stream's address as data and the key of its address ("content_id"). It loads the
 * item by id; a video item (0x80) plays its first body video at once, any other asks the article
 * page's script (parseStreamUrl, on a pooled web view) for the stream, which comes back through
 * the bridge (message 1001). A touch pauses and resumes; refresh loads the item again.
 */
public class NewsVideoActivity extends NewsBaseActivity {
    /** playState once the stream has started, paused or not. */
    static final int STATE_PLAYING = 4;
    /** After this long, a stream that has not started is asked again. */
    private static final long PLAY_TIMEOUT = 20000L;

    /** Whether a video page has shown the item's comments. */
    static boolean commentPanelShown;

    /**
     * Set once from the intent; loadItem reads its content id.
     */
    NewsItem newsItem;
    /**
     * The intent's data at first; initJsonData replaces it with the address the script returned,
     * and playVideo plays whatever it holds.
     */
    Uri videoUri;
    /** Where videoKey stands among the stream address's path segments; -1 until resolved. */
    int uriIndex = -1;
    /**
     * Read from the intent extra "content_id".
     */
    String videoKey;
    /**
     * 0 before the player is prepared and again after refreshVideo; STATE_PLAYING once prepared,
     * and a pause leaves it unchanged.
     */
    int playState;
    View rootView;
    DetailWebview webView;
    final WebViewClient webClient = new WebViewClient();
    /**
     * Shared with the web view by setupWebView and used for the playback timeout, so the clear in
     * onDestroy covers both.
     */
    final VideoHandler handler = new VideoHandler(this);
    private MyVideoView videoView;
    private View loadingView;
    private View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onews__activity_video);
        Intent intent = getIntent();
        newsItem = NewsItem.fromContentValues((ContentValues) intent.getParcelableExtra(":news"));
        // scenario is inherited and keeps its earlier value when the intent carries none.
        if (intent.getParcelableExtra(":scenario") != null) {
            scenario = intent.getParcelableExtra(":scenario");
        }
        videoUri = intent.getData();
        videoKey = intent.getStringExtra("content_id");

        rootView = findViewById(R.id.video_root);
        videoView = (MyVideoView) findViewById(R.id.video_view);
        videoView.setOnTouchListener(new VideoTouchListener(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                playState = STATE_PLAYING;
            }
        });
        loadingView = findViewById(R.id.video_loading);
        errorView = findViewById(R.id.video_load_error);
        // The error view's retry and the bar's refresh button share the same action.
        errorView.findViewById(R.id.ch).setOnClickListener(new VideoRefreshClickListener(this));
        View bar = findViewById(R.id.video_bar);
        bar.findViewById(R.id.video_back).setOnClickListener(new VideoBackClickListener(this));
        bar.findViewById(R.id.video_close).setOnClickListener(new VideoExitClickListener(this));
        bar.findViewById(R.id.video_refresh).setOnClickListener(new VideoRefreshClickListener(this));
        bar.findViewById(R.id.video_debug).setOnClickListener(new VideoDebugClickListener(this));
        // Called last, because loadItem shows and hides loadingView and errorView, which are only
        // found above.
        loadItem();
    }

    private void loadItem() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        NewsIdCollector collector = new NewsIdCollector(scenario);
        // The collector holds just this one id and is marked as loading before the task starts.
        collector.getNewsIds().add(newsItem.getContentId());
        collector.setLoading(true);
        new VideoDetailLoadTask(this).execute(collector);
    }

    @Override
    protected void onNewsEvent(BaseEvent event) {
        super.onNewsEvent(event);
        if (event instanceof NoopEvent) {
            // Runs VideoLoadRunnable at once on the current thread instead of posting it.
            new VideoLoadRunnable(this).run();
        } else if (event instanceof PlainEvent) {
            showLoadError();
        }
    }

    void setupWebView() {
        // webView must already be set when this runs; nothing in this class assigns it.
        webView.setHandler(handler);
        webView.setActivity(this);
        webView.setOnKeyListener(new VideoKeyListener(this));
    }

    void playVideo() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        videoView.setVideoURI(videoUri);
        videoView.start();
        // Each call schedules its own check 20 s later, so reloadVideo, which calls playVideo
        // again, adds a second pending check instead of replacing the first.
        handler.postDelayed(new VideoForceRefreshRunnable(this), PLAY_TIMEOUT);
    }

    /** The stream is asked again from its start. */
    void reloadVideo() {
        // Keeps videoUri and playState and restarts the same stream, unlike refreshVideo, which
        // goes back to loading the item.
        videoView.stopPlayback();
        playVideo();
    }

    void refreshVideo() {
        videoView.stopPlayback();
        playState = 0;
        loadItem();
    }

    void showLoadError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    void onTouchDown() {
        // isPlaying is false while paused or not yet started, so a touch in either case calls
        // start.
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    /** The item's own page, which holds its comments. */
    void showCommentPanel() {
        Intent page = OnewsManager.INSTAMCE.buildIntent(this, scenario, newsItem, 50, 50, null);
        // buildIntent may give null, in which case nothing opens.
        if (page != null) {
            startActivity(page);
        }
    }

    void exitVideo() {
        videoView.stopPlayback();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending timeout checks and any messages still queued, so none of them runs
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    /** The stream that the article page's script found: {"url": address}. */
    static void initJsonData(NewsVideoActivity activity, String json) {
        try {
            // A malformed string or one without "url" throws JSONException and shows the error
            // view instead of playing.
            activity.videoUri = Uri.parse(new JSONObject(json).getString("url"));
            activity.playVideo();
        } catch (JSONException e) {
            activity.showLoadError();
        }
    }

    static int resolveUriIndex(Uri uri, String key) {
        // getPathSegments gives decoded segments without slashes; e.g. segments a, b, c with key b
        // give 1, and a key that is not among them gives -1, the same as uriIndex's starting
        // value.
        List<String> segments = uri.getPathSegments();
        return segments.indexOf(key);
    }

    static void traceEvent(NewsVideoActivity activity, String tag, String event) {
        // Joins tag, event and the current stream address with spaces; a null address prints as
        // "null".
        SdkLog.logVideo(tag + " " + event + " " + activity.videoUri);
    }
}
