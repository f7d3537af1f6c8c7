/*
 * Routes MediaPlayer info codes for SuperVideoPlayer. Rendering start, track lagging and code 8001
 * hide the loading view, notify onPlay and return true. Buffering start shows buffering based on
 * whether the position is past 0, and buffering end hides the loading view.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;
import android.view.View;

class SuperVideoInfoListener implements MediaPlayer.OnInfoListener {
    final SuperVideoPreparedListener parent;

    SuperVideoInfoListener(SuperVideoPreparedListener x0) {
        parent = x0;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
                || what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING
                || what == 8001) {
            // The click listener is cleared before hiding, so the hidden loading view keeps no
            // click action.
            parent.player.loadingView.setOnClickListener(null);
            parent.player.loadingView.setVisibility(View.GONE);
            if (parent.player.callback != null) {
                parent.player.callback.onPlay();
            }
            return true;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            parent.player.buffering(parent.player.getVideoView().getCurrentPosition() > 0);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            parent.player.loadingView.setVisibility(View.GONE);
        }
        return false;
    }
}
