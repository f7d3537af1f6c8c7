/*
 * A finger down calls onTouchDown, and a finger up calls performClick so that click listeners and
 * accessibility actions still fire. Returning true consumes every touch event on the view.
 */
package com.cmcm.onews.ui;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
    final NewsVideoActivity activity;

    VideoTouchListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.onTouchDown();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        return true;
    }
}
