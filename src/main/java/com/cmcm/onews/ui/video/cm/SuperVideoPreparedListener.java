/*
 * Waits until the MediaPlayer is prepared, then registers a SuperVideoInfoListener on it; that
 * listener reaches the player through this object.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

class SuperVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final SuperVideoPlayer player;

    SuperVideoPreparedListener(SuperVideoPlayer x0) {
        player = x0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setOnInfoListener(new SuperVideoInfoListener(this));
    }
}
