/*
 * Finishes the first load in the result list fragment. Channels are inserted only for a pending
 * result, while the debug code display and loadFirstFinish always run.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.NewsResult;

import java.util.List;

class ShowResultRunnable implements Runnable {
    final NewsResultListFragment fragment;
    final NewsResult result;
    final List channels;

    ShowResultRunnable(NewsResultListFragment fragment, NewsResult result, List channels) {
        this.fragment = fragment;
        this.result = result;
        this.channels = channels;
    }

    @Override
    public void run() {
        if (result.pending) {
            // Pending channels go in at index 0, ahead of any rows already present.
            fragment.mAdapter.addItems(0, channels);
        }
        fragment.showDebugResultCode(result);
        fragment.loadFirstFinish();
    }
}
