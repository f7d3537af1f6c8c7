/*
 * Marks the video as prepared once the media player reports it and hides the loading view. The
 * prepare check runnable reads this flag to decide whether a timeout happened.
 */
package com.cmcm.onews.ui;

import android.media.MediaPlayer;
import android.view.View;

class FullScreenPreparedListener implements MediaPlayer.OnPreparedListener {
    final NewsVideoFullScreenActivity activity;

    FullScreenPreparedListener(NewsVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        NewsVideoFullScreenActivity.traceEvent(activity, "suj", "onPrepared");
        activity.videoPrepared = true;
        activity.loadingView.setVisibility(View.GONE);
    }
}
