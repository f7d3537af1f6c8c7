/*
 * Click listener for a SuperGifVideoPlayer whose onClick body is empty, so a click triggers
 * nothing here.
 */
package com.cmcm.onews.ui.video.cm;

import android.view.View;

class SuperGifClickListener implements View.OnClickListener {
    final SuperGifVideoPlayer player;

    SuperGifClickListener(SuperGifVideoPlayer x0) {
        player = x0;
    }

    @Override
    public void onClick(View v) {
    }
}
