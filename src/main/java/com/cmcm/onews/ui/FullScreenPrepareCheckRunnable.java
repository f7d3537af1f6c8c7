/*
 * Checks, after a wait, whether the player has reported prepared. If it has not, the activity's
 * timeout handling runs. Either way, any pending retry is cleared.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.sdk.SdkLog;

class FullScreenPrepareCheckRunnable implements Runnable {
    final NewsVideoFullScreenActivity activity;

    FullScreenPrepareCheckRunnable(NewsVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SdkLog.logVideo("isVideoPrepared : " + activity.videoPrepared);
        if (!activity.videoPrepared) {
            activity.onPrepareTimeout();
        }
        // retryPending is cleared even after a timeout, so a later error hides the controls again.
        activity.retryPending = false;
    }
}
