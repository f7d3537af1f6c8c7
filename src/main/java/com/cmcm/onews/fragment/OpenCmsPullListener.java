/*
 * Forwards a pull reported with direction UP to the fragment's refresh(). Other directions and the
 * auto-refresh flag are ignored.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnPullRefreshListener;
import com.cmcm.onews.ui.widget.SwipeDirection;

/**
 * Pulling the publisher list down loads its first page again.
 */
class OpenCmsPullListener implements OnPullRefreshListener {
    final NewsOpenCmsFragment fragment;

    OpenCmsPullListener(NewsOpenCmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SwipeDirection dir, boolean fromAutoRefresh) {
        if (dir == SwipeDirection.UP) {
            fragment.refresh();
        }
    }
}
