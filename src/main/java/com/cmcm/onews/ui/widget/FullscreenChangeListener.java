/*
 * Bridges the YouTube player's fullscreen toggle to the video fragment. Entering fullscreen sets
 * mIsFullScreen and switches to landscape; leaving clears it and switches to portrait.
 */
package com.cmcm.onews.ui.widget;

class FullscreenChangeListener implements com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener {
    final CmVideoFragment fragment;

    FullscreenChangeListener(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        if (fullscreen) {
            this.fragment.mIsFullScreen = true;
            // True is passed in both directions here, while VideoPlayerStateListener.onBack passes
            // false to the same two methods.
            this.fragment.onToLandscape(true);
            return;
        }
        this.fragment.mIsFullScreen = false;
        this.fragment.onToPortrait(true);
    }
}
