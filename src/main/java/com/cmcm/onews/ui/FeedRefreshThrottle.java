/*
 * Throttled refresh of the news feed adapter, using ThrottledAction's default 15 ms interval.
 */
package com.cmcm.onews.ui;

class FeedRefreshThrottle extends ThrottledAction {
	final NewsListAdapter2 owner;

	FeedRefreshThrottle(NewsListAdapter2 owner) {
		this.owner = owner;
	}

	@Override
	protected void onRun() {
		// Positions are recomputed before notifyDataSetChanged so the redraw sees the updated
		// positions.
		owner.updatePositions();
		owner.notifyDataSetChanged();
	}
}
