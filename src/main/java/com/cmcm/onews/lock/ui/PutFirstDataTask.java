/*
 * Runnable posted by putFirstData that appends the first stories to the adapter, and does nothing
 * if mNewLockAdapter is still null when it runs.
 */
package com.cmcm.onews.lock.ui;

import java.util.List;

class PutFirstDataTask implements Runnable {
    final BaseNewLockFragment fragment;
    final List items;

    PutFirstDataTask(BaseNewLockFragment fragment, List newsItems) {
        this.fragment = fragment;
        this.items = newsItems;
    }

    @Override
    public void run() {
        if (fragment.mNewLockAdapter != null) {
            fragment.mNewLockAdapter.addItems(items);
        }
    }
}
