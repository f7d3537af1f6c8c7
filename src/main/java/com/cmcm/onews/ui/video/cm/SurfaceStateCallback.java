/*
 * Ties the video view's playback to its surface lifecycle. Creation stores the holder and opens
 * the video. A size change starts requested playback once the surface matches the video.
 * Destruction drops the holder, hides the controller and releases the player.
 */
package com.cmcm.onews.ui.video.cm;

import android.view.SurfaceHolder;
import com.cmcm.onews.sdk.SdkLog;

class SurfaceStateCallback implements SurfaceHolder.Callback
{
    final MyVideoView view;

    SurfaceStateCallback(MyVideoView view)
    {
        this.view = view;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
    {
        SdkLog.logWithTag("RedditMiniVideo", "surfaceChanged  " + System.currentTimeMillis());
        // The surface size is stored even when playback does not start, so PreparedListener can
        // compare it later.
        view.surfaceWidth = w;
        view.surfaceHeight = h;
        // 3: playback requested
        boolean isValidState = (view.targetState == 3);
        boolean hasValidSize = (view.videoWidth == w && view.videoHeight == h);
        // All three conditions must hold; a mismatched size waits for a later surfaceChanged, or
        // for PreparedListener, to start playback.
        if (view.mediaPlayer != null && isValidState && hasValidSize)
        {
            // A position left pending before preparation is applied before starting.
            if (view.seekWhenPrepared != 0)
            {
                view.seekTo(view.seekWhenPrepared);
            }
            view.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        SdkLog.logWithTag("RedditMiniVideo", "surfaceCreated  " + System.currentTimeMillis());
        view.surfaceHolder = holder;
        view.openVideo();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        SdkLog.logWithTag("RedditMiniVideo", "surfaceDestroyed  " + System.currentTimeMillis());
        view.surfaceHolder = null;
        if (view.mediaController != null)
        {
            view.mediaController.hide();
        }
        view.release(true);
    }
}
