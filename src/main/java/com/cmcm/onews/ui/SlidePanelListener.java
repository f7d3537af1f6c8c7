/*
 * Callbacks for a sliding panel: the slide offset, setting and querying the expanded state, and
 * collapse.
 */
package com.cmcm.onews.ui;

public interface SlidePanelListener {
	void onSlide(float slideOffset);
	void setExpanded(boolean expanded);
	void collapse();
	boolean isExpanded();
}
