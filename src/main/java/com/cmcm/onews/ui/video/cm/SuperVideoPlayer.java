/*
 * Lays out a centred MyVideoView and spinner, with the controller along the bottom, and wires the
 * controller's input and the view's events to listener classes that take this player. resumePlay
 * and pausePlay keep three things in step: the view's play state, the controller's button and a
 * once-a-second progress timer. The handler carries the controller's hide message along with other
 * posts, so stop clears all of it before stopping the view.
 */
package com.cmcm.onews.ui.video.cm;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.Timer;

/**
 * The article video player: the video surface, a spinner while it loads or buffers, and the
 * control bar, which a tap shows and which hides itself three seconds later.
 */
public class SuperVideoPlayer extends RelativeLayout {
    /**
     * The what of the delayed hide message; HIDE_DELAY is its delay in milliseconds.
     */
    private static final int MSG_HIDE_CONTROLLER = 10;
    private static final long HIDE_DELAY = 3000L;

    final Handler handler = new Handler(new SuperVideoHandlerCallback(this));
    final Runnable completionRunnable = new SuperVideoPrepareRunnable(this);
    final MyVideoView videoView;
    final View loadingView;
    final SuperVideoController controller;
    VideoPlayerCallback callback;
    boolean isSeeking;
    /**
     * Starts shrunk, unlike SuperGifVideoPlayer, which starts expanded.
     */
    ExpandState expandState = ExpandState.SHRINK;
    private Timer progressTimer;

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = (MyVideoView) SuperGifVideoPlayer.addCentered(this, new MyVideoView(context), LayoutParams.MATCH_PARENT);
        loadingView = SuperGifVideoPlayer.addCentered(this, new ProgressBar(context), LayoutParams.WRAP_CONTENT);
        controller = new SuperVideoController(context);
        LayoutParams controllerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom edge, drawn over the video.
        controllerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(controller, controllerParams);
        controller.setPlayerControl(new SuperVideoSeekListener(this));
        controller.setFullScreenGate(new SuperVideoBackListener(this));
        videoView.setOnPreparedListener(new SuperVideoPreparedListener(this));
        videoView.setOnCompletionListener(new SuperVideoCompletionListener(this));
        videoView.setOnErrorListener(new SuperVideoErrorListener(this));
        setOnTouchListener(new SuperVideoTouchListener(this));
        setOnClickListener(new SuperVideoClickListener(this));
    }

    public void setCallback(VideoPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Plays url from the given millisecond.
     */
    public void play(String url, int position) {
        loadingView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(url);
        // Queued as a pending seek while the new player prepares.
        videoView.seekTo(position);
        resumePlay();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public void pause(boolean manual) {
        pausePlay(manual);
    }

    void pausePlay(boolean manual) {
        videoView.pause();
        // true means stopped, so the play sign shows.
        updatePlayButton(true);
        stopProgressTimer();
    }

    void resumePlay() {
        videoView.start();
        updatePlayButton(false);
        // Any running timer is cancelled first, so repeated resumes never leave two timers
        // ticking.
        stopProgressTimer();
        progressTimer = new Timer();
        // First tick at once, then every 1000 ms, on the Timer's own background thread.
        progressTimer.schedule(new SuperVideoProgressTask(this), 0L, 1000L);
        // Playing restarts the three-second hide countdown.
        resetHideTimer();
    }

    void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Shows the play sign while stopped and the pause sign while playing.
     */
    void updatePlayButton(boolean stopped) {
        controller.setPlaying(!stopped);
    }

    void updatePlayTime(int position) {
        controller.showPlayTime(position);
    }

    void updateProgress() {
        int duration = videoView.getDuration();
        // Percent of the duration: 45000 of 180000 ms shows 25. A duration of 0 or -1 gives 0 and
        // avoids dividing by zero. position * 100 stays within int only below 21474836 ms.
        controller.showProgress(duration > 0 ? videoView.getCurrentPosition() * 100 / duration : 0);
    }

    void toggleController() {
        if (controller.getVisibility() == View.VISIBLE) {
            // The pending hide is cancelled so it cannot fire during the fade;
            // SuperVideoAnimationListener receives the end of the 200 ms fade.
            handler.removeMessages(MSG_HIDE_CONTROLLER);
            Animation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(200);
            fadeOut.setAnimationListener(new SuperVideoAnimationListener(this));
            controller.startAnimation(fadeOut);
        } else {
            // Showing the bar restarts the countdown.
            controller.setVisibility(View.VISIBLE);
            resetHideTimer();
        }
    }

    void resetHideTimer() {
        // Removing first keeps only one hide queued, so each call pushes the hide back a full
        // three seconds.
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, HIDE_DELAY);
    }

    void buffering(boolean started) {
        if (started) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    MyVideoView getVideoView() {
        return videoView;
    }

    /**
     * Full screen hides the status bar; leaving it brings the bar back.
     */
    public void setFullScreen(Activity activity, boolean fullScreen) {
        // A null activity leaves the window flags alone.
        if (activity == null) {
            return;
        }
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setExpandState(ExpandState state) {
        expandState = state;
    }

    /**
     * Ends playback for good.
     */
    public void stop() {
        stopProgressTimer();
        // A null token removes every message and runnable on this handler, the pending hide
        // included.
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
    }
}
