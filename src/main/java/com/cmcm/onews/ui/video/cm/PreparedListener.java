/*
 * Finishes preparation for the video view. It marks the view prepared, enables seeking and
 * pausing, and notifies the view's listener and controller. It then records the video size,
 * applies any pending seek, and starts playback if a start was requested. The start happens here
 * only if the surface already matches the video size; otherwise
 * SurfaceStateCallback.surfaceChanged starts it once the surface reaches that size.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;
import com.cmcm.onews.sdk.SdkLog;

class PreparedListener implements MediaPlayer.OnPreparedListener
{
    final MyVideoView view;

    PreparedListener(MyVideoView view)
    {
        this.view = view;
    }
    @Override
    public void onPrepared(MediaPlayer player)
    {
        SdkLog.logWithTag("RedditMiniVideo", "onPrepared........" + System.currentTimeMillis());
        // 2: prepared
        view.currentState = 2;

        view.canSeekForward = true;
        view.canSeekBack = true;
        view.canPause = true;

        if (view.onPreparedListener != null)
        {
            view.onPreparedListener.onPrepared(view.mediaPlayer);
        }

        if (view.mediaController != null)
        {
            view.mediaController.setEnabled(true);
        }
        // The size is read before the checks below, which compare it with the surface size.
        view.videoWidth = player.getVideoWidth();
        view.videoHeight = player.getVideoHeight();

        // Zero means no pending seek; any other value is applied now that the player can seek.
        int seekToPosition = view.seekWhenPrepared;
        if (seekToPosition != 0)
        {
            view.seekTo(seekToPosition);
        }

        // A zero width or height skips surface sizing and the size match, so a requested start
        // happens at once in the else branch.
        if (view.videoWidth != 0 && view.videoHeight != 0)
        {
            view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);

            if (view.surfaceWidth == view.videoWidth && view.surfaceHeight == view.videoHeight)
            {
                // 3: playback requested
                if (view.targetState == 3)
                {
                    view.start();
                    if (view.mediaController != null)
                    {
                        view.mediaController.show();
                    }
                }
                else if (!view.isPlaying() && (seekToPosition != 0 || view.getCurrentPosition() > 0))
                {
                    // Paused with a pending seek or some progress, the controller is shown with 0
                    // rather than the default show().
                    if (view.mediaController != null)
                    {
                        view.mediaController.show(0);
                    }
                }
            }
        }
        else
        {
            if (view.targetState == 3)
            {
                view.start();
            }
        }
    }
}
