/*
 * On a size change, rereads the width and height from the player rather than using the callback
 * arguments. If both are non-zero, it fixes the surface buffer to that size and requests a new
 * layout.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener
{
    final MyVideoView view;

    VideoSizeListener(MyVideoView view)
    {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height)
    {
        view.videoWidth = mediaPlayer.getVideoWidth();
        view.videoHeight = mediaPlayer.getVideoHeight();

        if (view.videoWidth != 0 && view.videoHeight != 0)
        {
            view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
            view.requestLayout();
        }
    }
}
