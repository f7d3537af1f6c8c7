package com.cmcm.onews.ui.widget;

class YouTubePlayerInitRunnable implements Runnable {
    final CmVideoFragment fragment;

    YouTubePlayerInitRunnable(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs deferred, so it configures the player only while the player exists, the fragment is
        // attached and the activity is not finishing.
        if ((fragment.mYouTubePlayer != null) && (fragment.getActivity() != null) && (!fragment.isDetached()) && (!fragment.getActivity().isFinishing())) {
            fragment.mYouTubePlayer.a(fragment.mStyle);
            fragment.mYouTubePlayer.a(new YouTubePlayerListener(this));
            fragment.mYouTubePlayer.a(new YouTubeErrorHandler(this));
            if (fragment.mIsVideoDetail) {
                fragment.mYouTubePlayer.a(8);
            }
            fragment.mYouTubePlayer.a(fragment.mOnFullscreenListener);
            // A restored fragment skips the initial load. The start seek time is truncated to int.
            if (!fragment.mWasRestored) {
                fragment.mYouTubePlayer.a(fragment.mVideoUrl, (int) fragment.mStartSeekTime);
            }
        }
    }
}
