/*
 * Tells the player's callback that it is ready, and does nothing when no callback is set.
 */
package com.cmcm.onews.ui.video.cm;

class SuperGifUpdateRunnable implements Runnable {
    final SuperGifVideoPlayer player;

    SuperGifUpdateRunnable(SuperGifVideoPlayer x0) {
        player = x0;
    }

    @Override
    public void run() {
        if (player.callback != null) {
            player.callback.onReady();
        }
    }
}
