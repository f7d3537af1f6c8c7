/*
 * Loads the header data for the activity's scenario from NewsStorage and stores it directly in the
 * activity's headerData field.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.storage.NewsStorage;

class LoadStorageRunnable implements Runnable {
    final NewsOnePageVideoActivity activity;

    LoadStorageRunnable(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.headerData = NewsStorage.getInstance().queryHeader(activity.mScenario);
    }
}
