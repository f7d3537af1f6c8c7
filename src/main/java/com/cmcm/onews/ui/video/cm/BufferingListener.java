/*
 * Copies each buffering percentage the media player reports into the video view's
 * currentBufferPercentage field, replacing the previous value.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener
{
    final MyVideoView view;

    BufferingListener(MyVideoView view)
    {
        this.view = view;
    }
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent)
    {
        view.currentBufferPercentage = percent;
    }
}
