/*
 * When the media player finishes playback, records an "onCompletion" trace event and then exits
 * full screen, so the end of a video returns the user automatically.
 */
package com.cmcm.onews.ui;

import android.media.MediaPlayer;

class FullScreenCompletionListener implements MediaPlayer.OnCompletionListener {
    final NewsVideoFullScreenActivity activity;

    FullScreenCompletionListener(NewsVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        NewsVideoFullScreenActivity.traceEvent(activity, "suj", "onCompletion");
        activity.exitFullScreen();
    }
}
