/*
 * YouTube playback listener. onPlaying signals layout-ready to the reporter and clears the error
 * code. onPaused reports total time and percent. The other events are ignored.
 */
package com.cmcm.onews.ui.widget;

class YouTubePlayerListener implements com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener {
    final YouTubePlayerInitRunnable owner;

    YouTubePlayerListener(YouTubePlayerInitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onPlaying() {
        if (owner.fragment.mOnReproterListener != null) {
            owner.fragment.mOnReproterListener.onLayoutReady();
        }
        // Resets the -100 error code that YouTubeErrorHandler.onError sets.
        owner.fragment.mError = 0;
    }

    @Override
    public void onSeekTo(int position) {
    }

    @Override
    public void onBuffering(boolean state) {
    }

    @Override
    public void onPaused() {
        // The report is skipped in detail mode or while the fragment's mIsPause flag is set.
        if ((!owner.fragment.mIsVideoDetail) && (!owner.fragment.mIsPause) && (owner.fragment.mOnReproterListener != null)) {
            owner.fragment.mOnReproterListener.onSizeChanged(owner.fragment.getAllTime(), owner.fragment.getPercent());
        }
    }

    @Override
    public void onStopped() {
    }
}
