/*
 * Stops the progress timer, marks the play button, shows the video's total duration in the
 * controller, then notifies onReady.
 */
package com.cmcm.onews.ui.video.cm;

class SuperVideoPrepareRunnable implements Runnable {
    final SuperVideoPlayer player;

    SuperVideoPrepareRunnable(SuperVideoPlayer x0) {
        player = x0;
    }

    @Override
    public void run() {
        player.stopProgressTimer();
        player.updatePlayButton(true);
        player.controller.showTotalTime(player.videoView.getDuration());
        if (player.callback != null) {
            player.callback.onReady();
        }
    }
}
