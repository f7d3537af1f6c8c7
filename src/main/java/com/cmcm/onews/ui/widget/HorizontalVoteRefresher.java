/*
 * Throttled action whose run step only invalidates the horizontal vote view, asking the framework
 * to redraw it.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.ui.ThrottledAction;

class HorizontalVoteRefresher extends ThrottledAction {

    final OnewsHorizontalVoteView horizontalView;

    HorizontalVoteRefresher(OnewsHorizontalVoteView horizontalView) {
        this.horizontalView = horizontalView;
    }

    @Override
    protected void onRun() {
        horizontalView.invalidate();
    }
}
