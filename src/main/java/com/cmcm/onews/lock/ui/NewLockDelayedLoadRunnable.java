/*
 * Captures a lock activity and one event so that running this task later passes that event to the
 * activity's handleEvent.
 */
package com.cmcm.onews.lock.ui;

import com.cmcm.onews.event.BaseEvent;

class NewLockDelayedLoadRunnable implements Runnable {

    final NewLockActivity activity;
    final BaseEvent news;

    NewLockDelayedLoadRunnable( NewLockActivity activity, BaseEvent news ) {
        this.activity = activity;
        this.news = news;
    }

    @Override
    public void run() {
        activity.handleEvent( news );
    }
}
