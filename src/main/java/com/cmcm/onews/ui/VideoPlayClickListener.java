package com.cmcm.onews.ui;

import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
    final NewsOnePageVideoActivity activity;

    VideoPlayClickListener(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    /**
     * Starts playback, passing true to playVideo.
     */
    @Override
    public void onClick(View paramView) {
        activity.updateContentState(true);
    }
}
