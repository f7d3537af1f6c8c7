/*
 * Shows the subscribe guide at a horizontal position taken from the tab strip indicator, while the
 * fragment is attached and not finished.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.util.DisplayUtils;

class ShowGuideRunnable implements Runnable {
    final NewsFragment owner;

    ShowGuideRunnable(NewsFragment newsFragment) {
        owner = newsFragment;
    }

    @Override
    public void run() {
        if (!owner.isDetached() && !owner.isFinish()) {
            // The anchor is the indicator offset plus 66 dp in pixels. An offset of 200 px on a
            // display with 2 pixels per dp gives 332.
            owner.showSubscribeGuide(owner.mTabStrip.getIndicatorOffset() + DisplayUtils.dipToPixels(66));
        }
    }
}
