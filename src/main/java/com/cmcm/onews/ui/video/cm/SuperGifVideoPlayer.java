/*
 * Stacks a centred MyVideoView and a spinner, and routes the view's prepared, completion and error
 * events and this layout's touches and clicks to listener classes that hold this player. play
 * shows the spinner, opens the URL, queues the start position and the start, then tells the
 * callback. onRenderingStart and buffering hide or show the spinner. stop removes the completion
 * runnable from the handler before stopping the view.
 */
package com.cmcm.onews.ui.video.cm;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * The looping player of a GIF that is served as a video: a video surface with a loading spinner
 * until the first frame shows. Each loop end tells the callback that the clip is ready.
 */
public class SuperGifVideoPlayer extends RelativeLayout {
    /**
     * Messages to this handler go to MessageCallback.
     */
    final Handler handler = new Handler(new MessageCallback(this));
    final Runnable completionRunnable = new SuperGifUpdateRunnable(this);
    final MyVideoView videoView;
    final View loadingView;
    VideoPlayerCallback callback;
    ExpandState expandState = ExpandState.EXPAND;

    public SuperGifVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The video is added first and the spinner second, so the spinner draws on top.
        videoView = (MyVideoView) addCentered(this, new MyVideoView(context), LayoutParams.MATCH_PARENT);
        loadingView = addCentered(this, new ProgressBar(context), LayoutParams.WRAP_CONTENT);
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        videoView.setOnCompletionListener(new SuperGifCompletionListener(this));
        videoView.setOnErrorListener(new SuperGifErrorListener(this));
        setOnTouchListener(new TouchConsumer(this));
        setOnClickListener(new SuperGifClickListener(this));
    }

    /**
     * Adds child in the middle of parent, size by size (match or wrap).
     */
    static View addCentered(RelativeLayout parent, View child, int size) {
        LayoutParams params = new LayoutParams(size, size);
        // Centres both ways; with match parent the child fills the parent.
        params.addRule(CENTER_IN_PARENT);
        parent.addView(child, params);
        return child;
    }

    public void setCallback(VideoPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts the clip at the given millisecond.
     */
    public void play(String url, int position) {
        loadingView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(url);
        // Just after setVideoPath the player is normally still preparing, so MyVideoView keeps
        // this as a pending seek.
        videoView.seekTo(position);
        // Likewise records the playing target if the player is not ready yet.
        videoView.start();
        if (callback != null) {
            callback.onPlay();
        }
    }

    public MyVideoView getPlayer() {
        return videoView;
    }

    MyVideoView getVideoView() {
        return videoView;
    }

    public void start() {
        videoView.start();
    }

    public void pause(boolean manual) {
        videoView.pause();
    }

    /**
     * Ends the clip for good, as when the screen goes off.
     */
    public void stop(boolean release) {
        // Removing the runnable first keeps a queued run from happening after playback stops.
        handler.removeCallbacks(completionRunnable);
        videoView.stopPlayback();
    }

    public void setExpandState(ExpandState state) {
        expandState = state;
    }

    void onRenderingStart() {
        loadingView.setVisibility(View.GONE);
    }

    void buffering(boolean started) {
        if (started) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }
}
