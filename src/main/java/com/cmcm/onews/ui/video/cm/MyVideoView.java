/*
 * Wraps one MediaPlayer per opened URI. openVideo returns early until both uri and surfaceHolder
 * are set, so it can be called both when the URI arrives and when the surface does. The listener
 * classes built in openVideo receive this view and reach its package-private fields. start, pause
 * and seekTo record the request in targetState or seekWhenPrepared even when the player is not
 * ready. The MediaPlayerControl methods let a MediaController drive playback.
 */
package com.cmcm.onews.ui.video.cm;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import java.io.IOException;

/**
 * A video surface over android.media.MediaPlayer. States: -1 error, 0 idle, 1 preparing,
 * 2 prepared, 3 playing, 4 paused, 5 playback completed; targetState is the state asked for.
 */
public class MyVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
    final String TAG = "MyVideoView";

    Uri uri;
    int currentState = 0;
    int targetState = 0;
    SurfaceHolder surfaceHolder;
    MediaPlayer mediaPlayer;
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;
    MediaController mediaController;
    MediaPlayer.OnCompletionListener onCompletionListener;
    MediaPlayer.OnPreparedListener onPreparedListener;
    MediaPlayer.OnErrorListener onErrorListener;
    MediaPlayer.OnInfoListener onInfoListener;
    int currentBufferPercentage;
    int seekWhenPrepared;
    boolean canPause;
    boolean canSeekBack;
    boolean canSeekForward;

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SurfaceStateCallback receives this view to handle the surface's lifecycle.
        getHolder().addCallback(new SurfaceStateCallback(this));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize starts from the video's size, bounded by the measure spec.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // Shrinks one side so the box keeps the video's aspect ratio, comparing by
        // cross-multiplying. For a 1920x1080 video in a 1080x1080 box, 1920*1080 > 1080*1080, so
        // height becomes 1080*1080/1920 = 607.
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new URI drops any pending seek left from the last one.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // The view returns to idle and forgets the target; with no player nothing changes.
            currentState = 0;
            targetState = 0;
        }
    }

    /** Opens the video once both a URI and a surface are there. */
    void openVideo() {
        if (uri == null || surfaceHolder == null) {
            return;
        }
        // Frees any earlier player but keeps targetState, so a start asked for before opening
        // still stands.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            mediaPlayer.setOnErrorListener(new ErrorListener(this));
            mediaPlayer.setOnInfoListener(new InfoListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
            // Reset for each new player, since buffering updates belong to one source.
            currentBufferPercentage = 0;
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // State 1 (preparing) counts as not ready in isInPlaybackState, so control calls only
            // record targets until the state moves on.
            currentState = 1;
            // Called only after a player exists, because attachMediaController does nothing
            // without one.
            attachMediaController();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // Any setup failure marks both states as error and tells the error listener with the
            // generic unknown code and extra 0; mediaPlayer may be a half-set-up player here.
            currentState = -1;
            targetState = -1;
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void setMediaController(MediaController controller) {
        if (mediaController != null) {
            // The old controller is hidden before it is replaced.
            mediaController.hide();
        }
        mediaController = controller;
        attachMediaController();
    }

    private void attachMediaController() {
        if (mediaPlayer != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            mediaController.setAnchorView(this);
            // The controller is enabled only once the player is past preparing.
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    /** Frees the player; clearTarget also forgets what was asked for. */
    void release(boolean clearTarget) {
        if (mediaPlayer != null) {
            // reset comes before release.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            if (clearTarget) {
                targetState = 0;
            }
        }
    }

    private boolean isInPlaybackState() {
        // Ready means a player exists and the state is 2, 3, 4 or 5.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    @Override
    public void start() {
        // When the player is not ready only the target is recorded.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }
        targetState = 3;
    }

    @Override
    public void pause() {
        // A player that is not playing keeps its currentState, but the target still becomes
        // paused.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
        }
        targetState = 4;
    }

    @Override
    public int getDuration() {
        // -1 stands for an unknown duration before the player is ready.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        // Before the player is ready the position waits in seekWhenPrepared; a seek on a ready
        // player clears it.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // The last stored percentage, or 0 with no player.
        return mediaPlayer != null ? currentBufferPercentage : 0;
    }

    @Override
    public boolean canPause() {
        // These flags start false and nothing in this class sets them.
        return canPause;
    }

    @Override
    public boolean canSeekBackward() {
        return canSeekBack;
    }

    @Override
    public boolean canSeekForward() {
        return canSeekForward;
    }

    @Override
    public int getAudioSessionId() {
        // 0 with no player.
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }
}
