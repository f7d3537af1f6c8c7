/*
 * Deferred task that sets the pager's scroll state to 0 and then repopulates its pages, in that
 * order.
 */
package com.cmcm.onews.ui.widget;

class ResetPagerRunnable implements Runnable {

    final CmViewPager pager;

    ResetPagerRunnable(CmViewPager pager) {
        this.pager = pager;
    }

    public void run() {
        pager.setScrollState(0);
        pager.populate();
    }
}
