/*
 * Stand-in for the YouTube Android Player API, which no registry serves: the player's listener
 * types and the calls that the app makes on a player. YouTubePlayerSupportFragment hands out a
 * RecordingPlayer, which keeps what is asked of it and plays nothing.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 8;

    enum PlayerStyle {
        DEFAULT, MINIMAL, CHROMELESS
    }

    /**
     * Holds only some of the real API's error reasons.
     */
    enum ErrorReason {
        UNEXPECTED_SERVICE_DISCONNECTION, NETWORK_ERROR, NOT_PLAYABLE, UNKNOWN
    }

    /** What hands out a player. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /**
     * Lacks the real API's onInitializationFailure callback, so this stub cannot report a failure.
     */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean buffering);

        void onSeekTo(int millis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    void setPlayerStyle(PlayerStyle style);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setFullscreenControlFlags(int flags);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void loadVideo(String videoId, int startMillis);

    boolean isPlaying();

    void pause();
}
