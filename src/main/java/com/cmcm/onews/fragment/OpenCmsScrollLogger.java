/*
 * Scroll listener that logs, on each scroll, the top of the list's first item against the
 * fragment's header height, but only while that item is laid out and visible. Scroll state changes
 * are ignored.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.onews.sdk.SdkLog;

class OpenCmsScrollLogger extends RecyclerView.OnScrollListener {
    final NewsOpenCmsFragment fragment;

    OpenCmsScrollLogger(NewsOpenCmsFragment newsOpenCmsFragment) {
        super();
        this.fragment = newsOpenCmsFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Assumes a LinearLayoutManager; findViewByPosition returns null once item 0 is off
        // screen, so logging stops then.
        View view = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(0);
        if (view != null && view.getVisibility() == View.VISIBLE) {
            SdkLog.logRawWithTag("OpenCmsFragment", "view.getTop = " + view.getTop() + ", topHeight = " + this.fragment.mHeaderHeight);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
