/*
 * Background job posted by DeleteListener that increments click counts in news storage using that
 * listener's scenario and item list.
 */
package com.cmcm.onews.network;

import com.cmcm.onews.storage.NewsStorage;

class DeleteTask implements Runnable {
    final DeleteListener parent;

    DeleteTask(DeleteListener listener) {
        this.parent = listener;
    }

    public void run() {
        NewsStorage.getInstance().incrementClickTimes(parent.scenario, parent.items);
    }
}
