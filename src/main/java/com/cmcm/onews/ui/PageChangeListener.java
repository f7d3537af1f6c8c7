/*
 * Callbacks for page selection, page change with its direction, and reset.
 */
package com.cmcm.onews.ui;

public interface PageChangeListener {
	void onPageReset();
	void onPageSelected(int index);
	void onPageChanged(int index, boolean left2right);
}
