/*
 * Click listener for a SuperVideoPlayer whose onClick body is empty, so a click triggers nothing
 * here.
 */
package com.cmcm.onews.ui.video.cm;

import android.view.View;

class SuperVideoClickListener implements View.OnClickListener {
    final SuperVideoPlayer player;

    SuperVideoClickListener(SuperVideoPlayer x0) {
        player = x0;
    }

    @Override
    public void onClick(View v) {
    }
}
