/*
 * Scroll callbacks that ListScrollForwarder passes on from its list view.
 */
package com.cmcm.onews.ui;

import android.widget.AbsListView;

public interface ZListScrollCallback {
	void notifyScrollState(AbsListView view, int scrollState);
	void notifyScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount);
}
