/*
 * Events that the video and gif players report to their host: back, error code, ready, finish and
 * play.
 */
package com.cmcm.onews.ui.video.cm;

public interface VideoPlayerCallback {
    void onBack();
    void onError(int code);
    void onReady();
    void onFinish();
    void onPlay();
}
