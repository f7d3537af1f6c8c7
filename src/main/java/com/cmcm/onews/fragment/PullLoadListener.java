/*
 * Forwards a pull-to-refresh gesture to the live blog. Only an UP swipe calls pullLoadDown; other
 * directions, and the isRightToLeft flag, are ignored.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnPullRefreshListener;
import com.cmcm.onews.ui.widget.SwipeDirection;

class PullLoadListener implements OnPullRefreshListener {
    final NewsLiveBlogFragment fragment;

    PullLoadListener(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SwipeDirection dir, boolean isRightToLeft) {
        if (dir == SwipeDirection.UP) {
            fragment.pullLoadDown();
        }
    }
}
