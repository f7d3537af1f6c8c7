/*
 * Callbacks for scroll start, each scroll change, scroll end, and reaching the top.
 */
package com.cmcm.onews.ui;

public interface ScrollListener2 {
	void onScrollStart();
	void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldL, int oldT);
	void onScrollEnd();
	void onScrollTop();
}
