/*
 * Refreshes the news list from the top when Wifi or mobile data is connected, by scrolling to
 * position 0 and refreshing upward. When the mNews animator shows child 2, the activity's intent
 * is also set to null.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.SwipeDirection;
import com.cmcm.onews.util.NetworkUtils;

class ResumeRefreshRunnable implements Runnable {

    final NewsListFragment fragment;

    ResumeRefreshRunnable(NewsListFragment newsListFragment) {
        this.fragment = newsListFragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() != null && NetworkUtils.isWifiOrMobileConnected(fragment.getContext())) {
            fragment.mLinearLayoutManager.scrollToPosition(0);
            fragment.mCmPullToFreshView.refresh(SwipeDirection.UP, true);
            if (fragment.mNews != null && fragment.mNews.getDisplayedChild() == 2) {
                fragment.getActivity().setIntent(null);
            }
        }
    }
}
