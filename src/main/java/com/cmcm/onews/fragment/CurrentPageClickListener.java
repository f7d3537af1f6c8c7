/*
 * On click, asks the NewsFragment adapter to refresh the page the ViewPager currently shows.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class CurrentPageClickListener implements View.OnClickListener {
    final NewsFragment owner;

    CurrentPageClickListener(NewsFragment newsFragment) {
        owner = newsFragment;
    }

    @Override
    public void onClick(View view) {
        // Before the pager or adapter exist, a click does nothing.
        if (owner.mViewPager != null && owner.mAdapter != null) {
            int currentItem = owner.mViewPager.getCurrentItem();
            owner.mAdapter.refreshPage(currentItem);
        }
    }
}
