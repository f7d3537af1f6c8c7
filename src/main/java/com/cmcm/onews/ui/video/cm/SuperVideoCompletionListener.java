/*
 * On completion, only schedules completionRunnable 150 ms later, cancelling any pending run first;
 * unlike the gif listener, it does not restart playback.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

class SuperVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final SuperVideoPlayer player;

    SuperVideoCompletionListener(SuperVideoPlayer x0) {
        player = x0;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.handler.removeCallbacks(player.completionRunnable);
        player.handler.postDelayed(player.completionRunnable, 150L);
    }
}
