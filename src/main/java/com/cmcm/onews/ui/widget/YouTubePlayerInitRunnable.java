/*
 * Configures the fragment's YouTube player, but only if the player exists and the fragment is
 * still attached to an activity that is not finishing. It sets the style, the playback and state
 * listeners, detail-mode fullscreen flags and the fullscreen listener, then loads the video. Both
 * listeners receive this runnable and reach the fragment through it.
 */
package com.cmcm.onews.ui.widget;

class YouTubePlayerInitRunnable implements Runnable {
    final CmVideoFragment fragment;

    YouTubePlayerInitRunnable(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if ((fragment.mYouTubePlayer != null) && (fragment.getActivity() != null) && (!fragment.isDetached()) && (!fragment.getActivity().isFinishing())) {
            fragment.mYouTubePlayer.setPlayerStyle(fragment.mStyle);
            fragment.mYouTubePlayer.setPlaybackEventListener(new YouTubePlayerListener(this));
            fragment.mYouTubePlayer.setPlayerStateChangeListener(new YouTubeErrorHandler(this));
            if (fragment.mIsVideoDetail) {
                fragment.mYouTubePlayer.setFullscreenControlFlags(8);
            }
            // The fullscreen listener comes from the fragment, so orientation changes go through
            // its shared instance.
            fragment.mYouTubePlayer.setOnFullscreenListener(fragment.mOnFullscreenListener);
            // A restored player keeps its restored state and nothing is loaded; otherwise loading
            // starts at mStartSeekTime truncated to int.
            if (!fragment.mWasRestored) {
                fragment.mYouTubePlayer.loadVideo(fragment.mVideoUrl, (int) fragment.mStartSeekTime);
            }
        }
    }
}
