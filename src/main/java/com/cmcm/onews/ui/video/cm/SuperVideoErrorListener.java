/*
 * Passes the MediaPlayer error code to the player's callback when set; returning false lets
 * MediaPlayer call its completion listener afterwards.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

class SuperVideoErrorListener implements MediaPlayer.OnErrorListener {
    final SuperVideoPlayer player;

    SuperVideoErrorListener(SuperVideoPlayer x0) {
        player = x0;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (player.callback != null) {
            player.callback.onError(what);
        }
        return false;
    }
}
