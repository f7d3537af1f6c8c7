package com.cmcm.onews.fragment;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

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
        // the screen is locked to portrait.
        this.fragment.setViewHeight(this.fragment.mVideoContainer, DisplayUtils.dipToPixels(202));
        if (this.fragment.getActivity() instanceof NewsOnePageVideoActivity) {
            ((NewsOnePageVideoActivity) this.fragment.getActivity()).showVideoUi();
        }
        this.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        // The container fills the screen; orientation is then forced to landscape.
        this.fragment.setViewHeight(this.fragment.mVideoContainer, ViewGroup.LayoutParams.MATCH_PARENT);
        if (this.fragment.getActivity() instanceof NewsOnePageVideoActivity) {
            ((NewsOnePageVideoActivity) this.fragment.getActivity()).hideVideoUi();
        }
        this.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onPlay() {
        this.fragment.mCmVideoView.loadVideo();
    }
}
