/*
 * PlaybackGate whose check notifies onBack when a callback is set and returns true in every case,
 * so it never blocks.
 */
package com.cmcm.onews.ui.video.cm;

class SuperVideoBackListener implements PlaybackGate {
    final SuperVideoPlayer player;

    SuperVideoBackListener(SuperVideoPlayer x0) {
        player = x0;
    }

    @Override
    public boolean isPlayable() {
        if (player.callback != null) {
            player.callback.onBack();
        }
        return true;
    }
}
