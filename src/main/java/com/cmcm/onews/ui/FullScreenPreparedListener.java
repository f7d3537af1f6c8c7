package com.cmcm.onews.ui;

import android.media.MediaPlayer;

class FullScreenPreparedListener implements MediaPlayer.OnPreparedListener {
    final NewsVideoFullScreenActivity activity;

    FullScreenPreparedListener(NewsVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        NewsVideoFullScreenActivity.traceEvent(activity, "suj", "onPrepared");
        activity.videoPrepared = true;
        activity.loadingView.setVisibility(8);
    }
}
