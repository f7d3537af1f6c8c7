/*
 * Pager listener for the atlas activity in which only page selection does any work; scrolling and
 * scroll-state changes are ignored.
 */
package com.cmcm.onews.ui;

import android.support.v4.view.ViewPager;

class AltasPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewsSdkAltasActivity activity;

    AltasPageChangeListener(NewsSdkAltasActivity newssdkaltasactivity) {
        activity = newssdkaltasactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        activity.currentPosition = i;
        // visitedCount keeps the highest index selected so far, so going back leaves it unchanged;
        // e.g. after pages 0, 3, 1 it stays 3.
        if (activity.visitedCount < i) {
            activity.visitedCount = i;
        }
        activity.showPage(i);
        activity.reportAction(1);
    }
}
