/*
 * Handles the widget's unlock callback by dismissing the lock activity that created this listener.
 */
package com.cmcm.onews.lock.ui;

import com.cmcm.onews.lock.widget.UnlockListener;

class NewLockRefreshListener implements UnlockListener {

    final NewLockActivity activity;

    NewLockRefreshListener( NewLockActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onUnlock() {
        activity.dismiss();
    }
}
