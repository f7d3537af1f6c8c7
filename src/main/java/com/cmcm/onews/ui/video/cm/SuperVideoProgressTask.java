/*
 * TimerTask that posts message 11 to the player's handler, so the progress refresh runs on the
 * handler's thread rather than the Timer thread.
 */
package com.cmcm.onews.ui.video.cm;

import java.util.TimerTask;

class SuperVideoProgressTask extends TimerTask {
    final SuperVideoPlayer player;

    SuperVideoProgressTask(SuperVideoPlayer x0) {
        player = x0;
    }

    @Override
    public void run() {
        player.handler.sendEmptyMessage(11);
    }
}
