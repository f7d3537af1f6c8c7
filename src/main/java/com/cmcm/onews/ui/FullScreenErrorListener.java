/*
 * Handles media player errors during full-screen playback by either retrying or dropping into the
 * unprepared state. Each error is first traced as "onError".
 */
package com.cmcm.onews.ui;

import android.media.MediaPlayer;

import com.cmcm.onews.util.NetworkUtils;

class FullScreenErrorListener implements MediaPlayer.OnErrorListener {
    final NewsVideoFullScreenActivity activity;

    FullScreenErrorListener(NewsVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        NewsVideoFullScreenActivity.traceEvent(activity, "suj", "onError");
        // -1004 is MediaPlayer.MEDIA_ERROR_IO. An I/O error while a network is still available
        // triggers retryPlayback. Any other error marks the video unprepared and hides the
        // controls, unless a retry is already pending.
        if ((i2 == -1004) && (NetworkUtils.isNetworkAvailable(activity.getBaseContext()))) {
            activity.retryPlayback();
        } else {
            activity.videoPrepared = false;
            if (!activity.retryPending) {
                NewsVideoFullScreenActivity.setControlsVisible(activity, false);
            }
        }
        // Returning true reports the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
