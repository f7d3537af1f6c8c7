/*
 * On completion, reschedules the player's completionRunnable for 150 ms later, replacing any
 * pending run, and seeks to 0 and starts again so the gif loops.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

class SuperGifCompletionListener implements MediaPlayer.OnCompletionListener {
    final SuperGifVideoPlayer player;

    SuperGifCompletionListener(SuperGifVideoPlayer x0) {
        player = x0;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.handler.removeCallbacks(player.completionRunnable);
        player.handler.postDelayed(player.completionRunnable, 150L);
        player.videoView.seekTo(0);
        player.videoView.start();
    }
}
