/*
 * Self-rescheduling tick for the cricket game view. Each run refreshes the countdown and posts
 * itself again five seconds later, but only while refresh is enabled, the match status is 1 and
 * the view is on screen.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.sdk.SdkLog;

class CricketTickRunnable implements Runnable {

    final ONewsCricketGameView view;

    CricketTickRunnable(ONewsCricketGameView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (SdkLog.debug) {
            SdkLog.logNewsItemRefresh("************ ONewsCricketGameView delayedCount " + this.hashCode());
        }
        // With no handler or model there is nothing to post to or read, so the chain of ticks
        // stops here.
        if (view.handler == null
                || view.model == null) {
            return;
        }

        if (view.handler != null
                && view.refreshEnabled
                && view.model != null
                && 1 == view.model.getStatus()) {
            // 比赛状态为1且在屏幕上可见时，每5秒刷新一次

            if (view.isVisibleOnScreen()) {
                view.updateCountdown();

                final int interval = 5000;
                // The repost happens only inside this branch, so the loop ends by itself once the
                // view leaves the screen or the status changes; restarting it needs a new post
                // from outside.
                view.handler.postDelayed(this, interval);
            }
        }
    }


}
