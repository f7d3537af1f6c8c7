/*
 * Layout listener that stores, on the scroll view, the height of its first child minus the list
 * view's height. For example, 3000 minus 2000 gives a listTopOffset of 1000. It is recomputed on
 * every global layout.
 */
package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

class ListViewTopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ZScrollView scrollView;

	ListViewTopLayoutListener(ZScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void onGlobalLayout() {
		this.scrollView.listTopOffset = scrollView.getChildAt(0).getHeight() - this.scrollView.listView.getHeight();
		ZScrollView.logDebug("mListViewTop\t"+this.scrollView.listTopOffset);
	}
}
