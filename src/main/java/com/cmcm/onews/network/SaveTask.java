/*
 * Background job posted by SendListener that increments show counts in news storage for that
 * listener's scenario and items.
 */
package com.cmcm.onews.network;

import com.cmcm.onews.storage.NewsStorage;

class SaveTask implements Runnable {
    final SendListener parent;

    SaveTask(SendListener listener) {
        this.parent = listener;
    }

    public void run() {
        NewsStorage.getInstance().incrementShowTimes(parent.scenario, parent.items);
    }
}
