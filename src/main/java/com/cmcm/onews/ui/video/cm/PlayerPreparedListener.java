/*
 * Once the media player is prepared, attaches a new GifVideoInfoListener, built around this
 * listener, to receive its info events.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener
{
    final SuperGifVideoPlayer player;
    PlayerPreparedListener(SuperGifVideoPlayer player){
        this.player = player;
    }
    @Override
    public void onPrepared(MediaPlayer mp)
    {
        mp.setOnInfoListener(new GifVideoInfoListener(this));
    }
}
