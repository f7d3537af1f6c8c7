package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.widget.VideoControlListener;
import com.cmcm.onews.util.DisplayUtils;

/**
 * Switches the video between its inline size and full screen, and loads the video on play.
 */
class FullScreenListener implements VideoControlListener {
    final NewsOnePageVideoFragment fragment;

    FullScreenListener(NewsOnePageVideoFragment newsOnePageVideoFragment) {
        this.fragment = newsOnePageVideoFragment;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Runs the same exit path whatever isVisible holds: the container goes back to 202 dp and
        // the screen is locked to portrait (1).
        this.fragment.setViewHeight(this.fragment.mVideoContainer, DisplayUtils.dipToPixels(202));
        if (this.fragment.getActivity() instanceof NewsOnePageVideoActivity) {
            ((NewsOnePageVideoActivity) this.fragment.getActivity()).showVideoUi();
        }
        this.fragment.getActivity().setRequestedOrientation(1);
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        // -1 is MATCH_PARENT, so the container fills the screen; orientation is then forced to
        // landscape (0).
        this.fragment.setViewHeight(this.fragment.mVideoContainer, -1);
        if (this.fragment.getActivity() instanceof NewsOnePageVideoActivity) {
            ((NewsOnePageVideoActivity) this.fragment.getActivity()).hideVideoUi();
        }
        this.fragment.getActivity().setRequestedOrientation(0);
    }

    @Override
    public void onPlay() {
        this.fragment.mCmVideoView.loadVideo();
    }
}
