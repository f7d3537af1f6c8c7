/*
 * Player callback that drives CmGifView's reporting flags and error UI. onPlay clears the reported
 * and paused flags and resets durationState. onReady and onFinish report elapsed seconds and play
 * percentage at most once per play, and onReady also sends the position once. onError shows a
 * network dialog, shrinks the video if playing, shows the image and wires the retry buttons.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.video.cm.VideoPlayerCallback;

class GifPlayerListener implements VideoPlayerCallback {
    final CmGifView gifView;

    GifPlayerListener(CmGifView gifView) {
        this.gifView = gifView;
    }

    @Override
    public void onReady() {
        // reported is shared with onFinish, so only the first of the two reports between onPlay
        // calls.
        if (gifView.playListener != null && !gifView.reported) {
            gifView.playListener.onSizeChanged(gifView.getElapsedSeconds(), gifView.getPlayPercent());
            gifView.reported = true;
        }
        // Within this listener, paused turns true right after the progress callback, so the
        // position is sent once per play.
        if(gifView.stateListener != null && !gifView.paused) {
            gifView.stateListener.onProgress((int) gifView.getVideoPosition());
            gifView.paused = true;
        }
    }

    @Override
    public void onPlay() {
        gifView.reported = false;
        gifView.paused = false;
        // reported was just cleared, so only the listener's presence is checked in effect.
        if (gifView.playListener != null && !gifView.reported) {
            gifView.playListener.onLayoutReady();
        }
        // 0 after a play start, -100 after an error.
        gifView.durationState = 0;

    }

    @Override
    public void onError(int code) {
        gifView.durationState = -100;
        int strId = R.string.aE;
        gifView.showNetworkDialog(strId);
        // Shrinks only when the video was playing; the image is shown either way.
        if (gifView.playing) {
            gifView.shrinkVideo();
        }
        gifView.showImage();
        // Looks up the ch and cf views inside the container's current view and gives each a click
        // listener bound to this callback.
        gifView.videoContainer.getCurrentView().findViewById(R.id.ch)
                .setOnClickListener(new GameRefreshClickListener(this));
        gifView.videoContainer.getCurrentView().findViewById(R.id.cf)
                .setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void onFinish() {
        // A manual pause suppresses the finish report; otherwise it reports unless onReady already
        // did.
        if(!gifView.manualPause && gifView.playListener != null && !gifView.reported) {
            gifView.playListener.onSizeChanged(gifView.getElapsedSeconds(), gifView.getPlayPercent());
            gifView.reported = true;
        }
    }

    @Override
    public void onBack() {

    }
}
