/*
 * Adapts CM video player callbacks to the owning fragment. The back action toggles between
 * landscape fullscreen and portrait. Errors show a message dialog and a no-network screen whose
 * two buttons reload the video. Play, ready and finish events pass timing values to the fragment's
 * reporter listeners and set or clear the error code.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.video.cm.ExpandState;
import com.cmcm.onews.ui.video.cm.VideoPlayerCallback;
import com.cmcm.onews.util.NetworkUtils;

class VideoPlayerStateListener implements VideoPlayerCallback {
    final CmVideoFragment fragment;

    VideoPlayerStateListener(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        // A requested orientation of 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so back while
        // landscape returns to portrait and shrinks the player.
        if ((this.fragment.getActivity() != null) && (this.fragment.getActivity().getRequestedOrientation() == 0)) {
            this.fragment.mIsFullScreen = false;
            this.fragment.onToPortrait(false);
            // In video-detail mode only the fragment orientation changes; the player's own
            // fullscreen flag is left alone.
            if (!this.fragment.mIsVideoDetail) {
                this.fragment.mCmVideoPlayer.setFullScreen(this.fragment.getActivity(), false);
            }
            this.fragment.mCmVideoPlayer.setExpandState(ExpandState.SHRINK);
        } else if (this.fragment.getActivity() != null) {
            // Expanding requires a network; without one a dialog is shown and the orientation
            // stays as is.
            if (!NetworkUtils.isNetworkAvailable(this.fragment.getContext())) {
                this.fragment.showNoNetDialog(R.string.aG);
            } else {
                this.fragment.mIsFullScreen = true;
                this.fragment.onToLandscape(false);
                if (!this.fragment.mIsVideoDetail) {
                    this.fragment.mCmVideoPlayer.setFullScreen(this.fragment.getActivity(), true);
                }
                this.fragment.mCmVideoPlayer.setExpandState(ExpandState.EXPAND);
            }
        } else if (!this.fragment.mIsVideoDetail) {
            this.fragment.mCmVideoPlayer.setFullScreen(this.fragment.getActivity(), false);
        }
    }

    @Override
    public void onError(int errorCode) {
        // -100 marks an error state; onPlay resets it to 0.
        this.fragment.mError = -100;
        int messageId = R.string.aG;
        // Only code 200 selects the alternate message; every other code, including 0, uses the
        // no-network text.
        if (errorCode == 200) {
            messageId = R.string.aE;
        }
        this.fragment.showNoNetDialog(messageId);
        // Fullscreen is left before the display switch so the no-network screen appears in
        // portrait.
        if (this.fragment.mIsFullScreen) {
            this.fragment.backToPortrait();
        }
        // The display must switch first because the lookups below search mAnimator's current view,
        // so the buttons are found on the screen now shown.
        this.fragment.toNoNetWorkDisplay();
        this.fragment.mAnimator.getCurrentView().findViewById(R.id.ch).setOnClickListener(new NoNetRetryClickListener(this));
        this.fragment.mAnimator.getCurrentView().findViewById(R.id.cf).setOnClickListener(new NoNetReloadClickListener(this));
    }

    @Override
    public void onFinish() {
        if ((!this.fragment.mIsVideoDetail) && (this.fragment.mOnReproterListener != null)) {
            // Reported only outside detail mode, with total time and percent played.
            this.fragment.mOnReproterListener.onSizeChanged(fragment.getAllTime(), this.fragment.getPercent());
        }
    }

    @Override
    public void onPlay() {
        // Signals the reporter that playback began, then clears any earlier error code.
        if (this.fragment.mOnReproterListener != null) {
            this.fragment.mOnReproterListener.onLayoutReady();
        }
        this.fragment.mError = 0;
    }

    @Override
    public void onReady() {
        if (this.fragment.mOnReproterListener != null) {
            this.fragment.mOnReproterListener.onSizeChanged(this.fragment.getAllTime(), this.fragment.getPercent());
        }
        if (this.fragment.mOnReporterDurationListener != null) {
            // The current time is truncated to int, so 12.9 is reported as 12.
            this.fragment.mOnReporterDurationListener.onProgress((int) this.fragment.getCurrentTime());
        }
    }
}
