/*
 * Takes the search item's height from its first size report and sets isScrollHeight, so later
 * reports are ignored.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.cards.AdSizeListener;

class SearchItemHeightListener implements AdSizeListener {
	final NewsListFragment fragment;
	SearchItemHeightListener(NewsListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
    public void onSizeChanged(int w, int h) {
        // isScroll is set together with the height, and only on that first report.
        if (!fragment.isScrollHeight) {
            SdkLog.logNewsSearch("width=" + w + ",height=" + h);
            fragment.mSearchItemHeight = h;
            fragment.isScrollHeight = true;
            fragment.isScroll = true;
        }
    }
}
