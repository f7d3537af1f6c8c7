/*
 * When a surface is created, makes it the view's media player display, then pauses and starts the
 * player again. Size changes and surface destruction are ignored.
 */
package com.cmcm.onews.ui.video.cm;

import android.view.SurfaceHolder;

class SurfaceRestartCallback implements SurfaceHolder.Callback
{
    final MyVideoView view;

    SurfaceRestartCallback(MyVideoView view)
    {
        this.view = view;
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        this.view.mediaPlayer.setDisplay(holder);
        this.view.mediaPlayer.pause();
        this.view.mediaPlayer.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {

    }
}
