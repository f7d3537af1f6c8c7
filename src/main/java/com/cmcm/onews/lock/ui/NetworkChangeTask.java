/*
 * Runnable posted by handleNetWorChange: with refresh true it removes the adapter's last item,
 * otherwise it appends an offline placeholder from NewsListItem.createOfflineItem; it needs
 * mNewLockAdapter to be set.
 */
package com.cmcm.onews.lock.ui;

import com.cmcm.onews.ui.widget.NewsListItem;

class NetworkChangeTask implements Runnable {
    final BaseNewLockFragment fragment;
    final boolean refresh;

    NetworkChangeTask(BaseNewLockFragment fragment, boolean b) {
        this.fragment = fragment;
        this.refresh = b;
    }

    @Override
    public void run() {
        if (refresh) {
            fragment.mNewLockAdapter.removeLastItem();
        } else {
            NewsListItem item = NewsListItem.createOfflineItem();
            fragment.mNewLockAdapter.addItem(item);
        }
    }
}
