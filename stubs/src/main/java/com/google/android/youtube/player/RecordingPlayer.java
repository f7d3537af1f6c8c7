/*
 * Stand-in for a YouTube player, which no registry serves: it keeps the listeners, the style and
 * the video that it is given, and plays nothing.
 */
package com.google.android.youtube.player;

public class RecordingPlayer implements YouTubePlayer {
    public PlayerStyle style;
    public PlaybackEventListener playbackListener;
    public PlayerStateChangeListener stateListener;
    public OnFullscreenListener fullscreenListener;
    public int fullscreenFlags;
    public String videoId;
    public int startMillis;

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        this.style = style;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setFullscreenControlFlags(int flags) {
        fullscreenFlags = flags;
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    @Override
    public void loadVideo(String videoId, int startMillis) {
        // The YouTube player loads and starts this video and calls the listeners; here only the id
        // and start time are kept.
        this.videoId = videoId;
        this.startMillis = startMillis;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void pause() {
    }
}
