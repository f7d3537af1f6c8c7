/*
 * Routes MediaPlayer info codes to the owner's player. Rendering start, track lagging and code
 * 8001 all call onRenderingStart and return true. Buffering start calls buffering with whether
 * playback has already passed position 0, and buffering end hides the loading view. Every other
 * code returns false.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;
import android.view.View;

import com.cmcm.onews.sdk.SdkLog;

class GifVideoInfoListener implements MediaPlayer.OnInfoListener {
    final PlayerPreparedListener owner;

    GifVideoInfoListener(PlayerPreparedListener x0) {
        owner = x0;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
                || what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING ||
                what == 8001) {
            // The log records only whether the code was rendering start, so lagging and 8001 log
            // false.
            SdkLog.logWithTag("RedditMiniVideo", "what-->" + (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START));
            owner.player.onRenderingStart();
            return true;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            owner.player.buffering(owner.player.getVideoView().getCurrentPosition() > 0);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            owner.player.loadingView.setVisibility(View.GONE);
        }
        return false;
    }
}
