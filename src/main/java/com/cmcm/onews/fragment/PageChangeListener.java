/*
 * Reacts to ViewPager page events for NewsFragment: each scroll notifies the adapter, and each
 * selection records the tab, hides the subscribe guide and forwards to an optional outer listener.
 */
package com.cmcm.onews.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsFragment owner;

    PageChangeListener(NewsFragment newsFragment) {
        owner = newsFragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        // The position arguments are ignored. The adapter is told about every scroll callback.
        owner.mAdapter.onPageScrolled();
    }

    @Override
    public void onPageSelected(int i) {
        // tabSelectedId is updated before the guide is hidden and before the outer listener runs,
        // so that listener already sees the new index.
        owner.tabSelectedId = i;
        // The guide is hidden only while it is visible, so a selection never shows it.
        if (owner.mSubscribeGuideView != null && owner.mSubscribeGuideView.getVisibility() == View.VISIBLE) {
            owner.mSubscribeGuideView.setVisibility(View.GONE);
        }
        // The outer mPageChangeListener is optional. When it is null, the selection is only
        // recorded here.
        if (owner.mPageChangeListener != null) {
            owner.mPageChangeListener.onPageSelected(i);
        }
    }
}
