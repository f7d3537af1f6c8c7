/*
 * Traces every touch on the full-screen surface. A finger down shows the controls and schedules a
 * hide through the activity handler. It returns false, so the view still receives and handles the
 * event itself.
 */
package com.cmcm.onews.ui;

import android.view.MotionEvent;
import android.view.View;

class FullScreenTouchListener implements View.OnTouchListener {
    final NewsVideoFullScreenActivity activity;

    FullScreenTouchListener(NewsVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NewsVideoFullScreenActivity.traceEvent(activity, "suj", "ontouch");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.showControls();
            // The delay is in milliseconds, so the controls hide three seconds after the touch.
            activity.handler.postDelayed(new FullScreenHideRunnable(this), 3000L);
        }
        return false;
    }
}
