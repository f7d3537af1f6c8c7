/*
 * Starts the activity's hideAnimator when run, so the start of that animation can be deferred by
 * posting this runnable.
 */
package com.cmcm.onews.ui;

class AtlasStartRunnable implements Runnable {
    final NewsSdkAltasActivity activity;

    AtlasStartRunnable(NewsSdkAltasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideAnimator.start();
    }
}
