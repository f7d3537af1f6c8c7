/*
 * Uses the update time of the scenario's stored response header to see how long ago the list was
 * last pulled. It then either forces a refresh or schedules ShowBackRunnable.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.model.NewsResponseHeader;
import com.cmcm.onews.ui.widget.SwipeDirection;

class AutoRefreshCheckRunnable implements Runnable {
	final NewsListFragment fragment;
	AutoRefreshCheckRunnable(NewsListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
    public void run() {
        if (fragment.isFinish()) {
            return;
        }

        NewsResponseHeader header = NewsStorage.getInstance().queryHeader(fragment.mScenario);
        if (header == null) {
            return;
        }

        long lastPullTime = header.getUpdateTime();
        if (lastPullTime > 0) {
            fragment.writeToConsole("据上次下拉间隔    " + (System.currentTimeMillis() - lastPullTime) / 1000 / 60, 102);
        }

        // 7200000 ms is 2 hours. A pull 150 minutes old scrolls to the top and refreshes with the
        // auto flag set. A 40-minute gap, or an update time of zero, falls to the else branch.
        if (lastPullTime > 0 && (System.currentTimeMillis() - lastPullTime > 7200000L)) {
            fragment.mListRecyclerView.scrollToPosition(0);
            fragment.writeToConsole("据上次拉新闻超过2小时，触发自动刷新", 102);
            fragment.mCmPullToFreshView.refresh(SwipeDirection.UP, true);
        } else {
            // ShowBackRunnable gets the same pull time and checks its own 30-minute limit 700 ms
            // later.
            fragment.mHandler.postDelayed(new ShowBackRunnable(this,lastPullTime), 700);
        }
    }
}
