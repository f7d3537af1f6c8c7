/*
 * Forwards key events to the activity's root view. Back, escape and menu return false, which marks
 * them as not consumed, so they continue to normal handling.
 */
package com.cmcm.onews.ui;

import android.view.KeyEvent;
import android.view.View;

class VideoKeyListener implements View.OnKeyListener {
    final NewsVideoActivity activity;

    VideoKeyListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_ESCAPE) || (keyCode == KeyEvent.KEYCODE_MENU)) {
            return false;
        }
        // The result of the root view's dispatch decides whether the key counts as consumed.
        return activity.rootView.dispatchKeyEvent(event);
    }
}
