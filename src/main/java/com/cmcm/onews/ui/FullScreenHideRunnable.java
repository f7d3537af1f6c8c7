/*
 * Hides the full-screen controls on the activity reached through the touch listener that posted
 * this runnable, which gives the delayed auto-hide.
 */
package com.cmcm.onews.ui;

class FullScreenHideRunnable implements Runnable {
    final FullScreenTouchListener touchOwner;

    FullScreenHideRunnable(FullScreenTouchListener touchOwner) {
        this.touchOwner = touchOwner;
    }

    @Override
    public void run() {
        touchOwner.activity.hideControls();
    }
}
