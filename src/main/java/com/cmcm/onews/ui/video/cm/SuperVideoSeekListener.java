/*
 * Connects controller input to SuperVideoPlayer: play toggling, reset, and seek-bar states that
 * are given as a percent from 0 to 100.
 */
package com.cmcm.onews.ui.video.cm;

class SuperVideoSeekListener implements PlayerControl {
    final SuperVideoPlayer player;

    SuperVideoSeekListener(SuperVideoPlayer x0) {
        player = x0;
    }

    @Override
    public void togglePlay() {
        if (player.videoView.isPlaying()) {
            player.pausePlay(true);
        } else {
            if (player.callback != null) {
                player.callback.onPlay();
            }
            player.resumePlay();
        }
    }

    @Override
    public void onReset() {
        if (player.callback != null) {
            player.callback.onBack();
        }
    }

    /**
     * START sets isSeeking and drops pending message 10 so the controller stays put during a drag.
     * STOP converts the percent to milliseconds, seeks, restarts the hide timer and clears
     * isSeeking; other states only update the shown time. For example, 25 percent of 200,000 ms
     * gives 50,000.
     */
    @Override
    public void onSeekStateChanged(SeekState state, int progress) {
        if (state.equals(SeekState.START)) {
            player.isSeeking = true;
            player.handler.removeMessages(10);
        } else if (state.equals(SeekState.STOP)) {
            int p = (int) (progress / 100.0F * player.videoView.getDuration());
            player.videoView.seekTo(p);
            player.updatePlayTime(p);
            player.resetHideTimer();
            player.isSeeking = false;
        } else {
            int p = (int) (progress / 100.0F * player.videoView.getDuration());
            player.updatePlayTime(p);
        }
    }
}
