/*
 * Reads the stored record count into the setting fragment and queues the fragment's count update
 * on its handler.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.storage.NewsStorage;

class UpdateCollectCountRunnable implements Runnable {
    final NewsSettingFragment fragment;

    UpdateCollectCountRunnable(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.collectCount = NewsStorage.getInstance().countRecords();
        // Any pending copy is removed before posting, so repeated runs leave at most one queued
        // update. That update reads the collectCount just written.
        fragment.mHandler.removeCallbacks(fragment.mUpdateCollectCountRun);
        fragment.mHandler.post(fragment.mUpdateCollectCountRun);
    }
}
