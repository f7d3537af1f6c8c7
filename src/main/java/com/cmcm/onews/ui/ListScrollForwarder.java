/*
 * Scroll listener for ZListView. It stores the current scroll state and relays both callbacks to
 * the view's scrollCallback when one is set. While the list is at its top and still scrolling, it
 * also hands the scroller's Y position and velocity to the fling listener.
 */
package com.cmcm.onews.ui;

import android.widget.AbsListView;

class ListScrollForwarder implements AbsListView.OnScrollListener {
	final ZListView listView;

	ListScrollForwarder(ZListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.listView.scrollCallback != null) {
			this.listView.scrollCallback.notifyScrollState(view, scrollState);
		}
		// The state is saved after the callback runs, so onScroll checks against the latest state.
		this.listView.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Handoff happens only when a fling listener exists, the list is at the top, and the state
		// is not idle. A scroll that has already settled is not passed on.
		if (this.listView.flingListener != null && this.listView.isAtTop()
				&& this.listView.scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Any scroller animation still running is stopped before its position and velocity are
			// read for the handoff.
			if (!this.listView.scroller.isFinished()) {
				this.listView.scroller.abortAnimation();
			}
			float currVelocity = this.listView.scroller.getCurrVelocity();
			// A NaN velocity falls back to the fling limit.
			if (Float.isNaN(currVelocity)) {
				currVelocity = ZScrollView.flingLimit;
			}
			this.listView.flingListener.onPositionChanged(
					this.listView.scroller.getCurrY(), currVelocity,
					this.listView.isTouching);
		}
		if (this.listView.scrollCallback != null) {
			this.listView.scrollCallback.notifyScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}
}
