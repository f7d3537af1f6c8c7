package com.cmcm.onews.ui;

import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
    final NewsOnePageVideoActivity activity;

    VideoPlayClickListener(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    /**
     * Tries again: online the video fragment is added, offline the no-network view shows after a
     * delay (updateContentState with true).
     */
    @Override
    public void onClick(View paramView) {
        activity.updateContentState(true);
    }
}
