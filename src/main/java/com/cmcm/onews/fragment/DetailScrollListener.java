/*
 * Fades the host activity's title bar as the detail list scrolls, taking the alpha from how far
 * the web header's top has moved from headerHeight.
 */
package com.cmcm.onews.fragment;

import android.widget.AbsListView;

class DetailScrollListener implements AbsListView.OnScrollListener {
    final NewsOnePageDetailFragment fragment;
    final int headerHeight;

    DetailScrollListener(NewsOnePageDetailFragment fragment, int headerHeight) {
        this.fragment = fragment;
        this.headerHeight = headerHeight;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example with headerHeight 200: a top of 200 gives 0, a top of 100 gives 0.5, and a top
        // of -100 gives 1.5, which is capped to 1. headerHeight must not be zero.
        float alpha = Math.abs((float) (fragment.mNewsOnePageHeaderWeb.getTop() - headerHeight) / headerHeight);
        if (alpha > 1) {
            alpha = 1;
        }
        if (fragment.mActivity != null) {
            fragment.mActivity.setTitleBarAlpha(alpha);
        }
    }
}
