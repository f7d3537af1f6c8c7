/*
 * Deferred refresh of a news list shown from cache; NewsListInitRunnable posts it 450 ms after
 * showing a merged cache. When run, it refreshes upward, but only while the fragment still has a
 * context and Wifi or mobile data is connected.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.SwipeDirection;
import com.cmcm.onews.util.NetworkUtils;

class DelayedRefreshRunnable implements Runnable {

    final NewsListInitRunnable task;

    DelayedRefreshRunnable(NewsListInitRunnable newsListInitRunnable) {
        this.task = newsListInitRunnable;
    }

    @Override
    public void run() {
        if (task.fragment.getContext() != null) {
            if (NetworkUtils.isWifiOrMobileConnected(task.fragment.getContext())) {
                task.fragment.mCmPullToFreshView.refresh(SwipeDirection.UP, true);
            }
        }
    }
}
