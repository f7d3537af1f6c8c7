/*
 * Throttled action whose run step only invalidates the circle click-stat view, which schedules a
 * redraw of it.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.ui.ThrottledAction;

class CircleClickStatRefresher extends ThrottledAction {

    final OnewsVoteCircleClickStatView circleView;

    CircleClickStatRefresher(OnewsVoteCircleClickStatView circleView) {
        this.circleView = circleView;
    }

    @Override
    protected void onRun() {
        circleView.invalidate();
    }
}
