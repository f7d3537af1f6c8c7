/*
 * Expired-card action: reports with reportSeptalline(0), jumps the list to the top and starts an
 * UP refresh with the single-argument refresh call.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.cards.ExpiredCardListener;
import com.cmcm.onews.ui.widget.SwipeDirection;

class ScrollToTopListener implements ExpiredCardListener {
	final NewsListFragment fragment;
	ScrollToTopListener(NewsListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
    public void onAction() {
        fragment.reportSeptalline(0);
        fragment.mListRecyclerView.scrollToPosition(0);
        fragment.mCmPullToFreshView.refresh(SwipeDirection.UP);
    }
}
