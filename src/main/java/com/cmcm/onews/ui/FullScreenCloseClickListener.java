/*
 * Leaves full-screen playback through the activity's exitFullScreen whenever the bound close view
 * is clicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

class FullScreenCloseClickListener implements View.OnClickListener {
    final NewsVideoFullScreenActivity activity;

    FullScreenCloseClickListener(NewsVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.exitFullScreen();
    }
}
