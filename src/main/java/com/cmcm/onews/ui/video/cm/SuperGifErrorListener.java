/*
 * Passes the MediaPlayer error code to the player's callback when one is set; returning false lets
 * MediaPlayer go on to call its completion listener.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

class SuperGifErrorListener implements MediaPlayer.OnErrorListener {
    final SuperGifVideoPlayer player;

    SuperGifErrorListener(SuperGifVideoPlayer x0) {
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
