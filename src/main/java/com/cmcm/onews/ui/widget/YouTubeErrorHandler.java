/*
 * YouTube state-change listener; only onError and onVideoEnded act. Every error sets the
 * fragment's error code to -100. Only an unexpected service disconnection also shows a short
 * toast, switches to the no-network screen and wires its two buttons to the landscape listener's
 * onPlay. Video end reports total time, percent and current time to the reporter listeners.
 */
package com.cmcm.onews.ui.widget;

import android.widget.Toast;

import com.cmcm.onews.sdk.R;

class YouTubeErrorHandler implements com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener {
    final YouTubePlayerInitRunnable owner;

    YouTubeErrorHandler(YouTubePlayerInitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onError(com.google.android.youtube.player.YouTubePlayer.ErrorReason reason) {
        if (reason == com.google.android.youtube.player.YouTubePlayer.ErrorReason.UNEXPECTED_SERVICE_DISCONNECTION) {
            // The duration argument 0 is Toast.LENGTH_SHORT.
            Toast.makeText(owner.fragment.getContext(), R.string.aF, 0).show();
            owner.fragment.toNoNetWorkDisplay();
            owner.fragment.mAnimator.getCurrentView().findViewById(R.id.ch).setOnClickListener(new YouTubeErrorRetryClickListener(this));
            owner.fragment.mAnimator.getCurrentView().findViewById(R.id.cf).setOnClickListener(new YouTubeErrorReloadClickListener(this));
        }
        // Other error reasons reach only this line, so the screen and buttons stay unchanged.
        owner.fragment.mError = -100;
    }

    @Override
    public void onLoaded(String value) {
    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onVideoEnded() {
        if (owner.fragment.mOnReproterListener != null) {
            // Mirrors VideoPlayerStateListener.onReady: total time and percent first, then current
            // time truncated to int.
            owner.fragment.mOnReproterListener.onSizeChanged(owner.fragment.getAllTime(), owner.fragment.getPercent());
        }
        if (owner.fragment.mOnReporterDurationListener != null) {
            owner.fragment.mOnReporterDurationListener.onProgress((int) owner.fragment.getCurrentTime());
        }
    }
}
