/*
 * Leaves full-screen playback through the activity's exitFullScreen whenever the bound back view
 * is clicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

class FullScreenBackClickListener implements View.OnClickListener {
    final NewsVideoFullScreenActivity activity;

    FullScreenBackClickListener(NewsVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitFullScreen();
    }
}
