/*
 * Toggles the controller on each finger-down and returns true for every event, so the view keeps
 * the whole gesture and later events come back here.
 */
package com.cmcm.onews.ui.video.cm;

import android.view.MotionEvent;
import android.view.View;

class SuperVideoTouchListener implements View.OnTouchListener {
    final SuperVideoPlayer player;

    SuperVideoTouchListener(SuperVideoPlayer x0) {
        player = x0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            player.toggleController();
        }
        return true;
    }
}
