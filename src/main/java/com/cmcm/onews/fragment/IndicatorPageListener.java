/*
 * Reports tab selection and reselection from the indicator to NewsFragment.infoclistaction.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.indicator.TabActionListener;

class IndicatorPageListener implements TabActionListener {
    final NewsFragment owner;

    IndicatorPageListener(NewsFragment newsFragment) {
        owner = newsFragment;
    }

    @Override
    public void onTabSelected(int i) {
        // The second argument tells the cases apart: 4 for a newly selected tab, 5 for a
        // reselected one, both with the tab index i.
        owner.infoclistaction(i, 4);
    }

    @Override
    public void onTabReselected(int i) {
        owner.infoclistaction(i, 5);
    }
}
