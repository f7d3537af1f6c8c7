/*
 * Scroll listener owned by DetailListView that stores the latest scroll state on the view,
 * forwards each scroll event to its callback, and tracks the scrolled distance between events.
 */
package com.cmcm.onews.ui;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
    final DetailListView detailListView;

    ScrollListener(DetailListView view) {
        detailListView = view;
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The state is stored even when no callback is set.
        detailListView.scrollState = scrollState;
        if (detailListView.callback != null) {
            detailListView.callback.onScrollStateChanged(view, scrollState);
        }
    }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (detailListView.callback != null) {
            detailListView.callback.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
            // report the new scroll offset together with the previous one
            int scrolledDistance = detailListView.computeScrolledDistance();
            detailListView.callback.onScrollY(scrolledDistance, detailListView.scrollPosition, view);
            // Example: previous 120 and new 180 reports onScrollY(180, 120), then 180 becomes the
            // previous value; with no callback, scrollPosition is not updated.
            detailListView.scrollPosition = scrolledDistance;
        }
    }
}
