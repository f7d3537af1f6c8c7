/*
 * Message 11, posted by SuperVideoProgressTask, refreshes the play time and progress bar unless a
 * seek is under way; message 10 toggles the controller. Returning false lets the Handler's own
 * handleMessage run as well.
 */
package com.cmcm.onews.ui.video.cm;

import android.os.Handler;
import android.os.Message;

class SuperVideoHandlerCallback implements Handler.Callback {
    final SuperVideoPlayer player;

    SuperVideoHandlerCallback(SuperVideoPlayer x0) {
        player = x0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 11) {
            if (!player.isSeeking) {
                player.updatePlayTime(player.videoView.getCurrentPosition());
                player.updateProgress();
            }
        } else if (msg.what == 10) {
            player.toggleController();
        }
        return false;
    }
}
