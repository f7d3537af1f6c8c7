/*
 * Scroll listener that records the scroll state and distance in fields of the DetailListView it
 * belongs to, then forwards each event to that list's optional callback.
 */
package com.cmcm.onews.ui;

import android.widget.AbsListView;

/**
 * Keeps the detail list's scroll state and scrolled distance, and passes each scroll on to the
 * list's callback with the new and the previous distance.
 */
class DetailListScrollListener implements AbsListView.OnScrollListener {
    final DetailListView listView;

    DetailListScrollListener(DetailListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored even when no callback is set, so the list always holds its current state.
        listView.scrollState = scrollState;
        if (listView.callback != null) {
            listView.callback.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The old distance is read before it is overwritten, so the callback gets both; e.g. 120
        // before and 180 now is a step of 60. onScrollY fires before the plain onScroll.
        int previous = listView.scrollPosition;
        listView.scrollPosition = listView.computeScrolledDistance();
        if (listView.callback != null) {
            listView.callback.onScrollY(listView.scrollPosition, previous, view);
            listView.callback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
