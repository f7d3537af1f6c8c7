/*
 * Tied to one RecyclerViewPager. Any layout change of the view it listens on reports the pager's
 * last visible position.
 */
package com.cmcm.onews.lock.widget;

import android.view.View;

/**
 * Reports the page that a pager shows once its layout changes, as scrolling to a page does.
 */
class PagerLayoutChangeListener implements View.OnLayoutChangeListener {
    final RecyclerViewPager pager;

    PagerLayoutChangeListener(RecyclerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Nothing is reported without a listener or before the pager has children. The same page
        // may be reported more than once.
        if (pager.refreshListener != null && pager.getChildCount() > 0) {
            pager.refreshListener.onPageSelected(pager.getLastVisiblePosition());
        }
    }
}
