/*
 * ViewDragHelper callback for ScrollFrameLayout. It allows a vertical drag only while the layout's
 * canDrag is true, and collapses an expanded listener before capture. It reports each proposed top
 * to the listener and never lets the child go above 0.
 */
package com.cmcm.onews.ui;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class SlideDragCallback extends ViewDragHelper.Callback {
	final ScrollFrameLayout layout;

	SlideDragCallback(ScrollFrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean tryCaptureView(View child, int i) {
		// Collapsing happens before capture is decided, and it only happens when the drag will be
		// allowed.
		if (this.layout.canDrag() && this.layout.scrollListener != null
				&& this.layout.scrollListener.isExpanded()) {
			this.layout. scrollListener.collapse();
		}
		return this.layout.canDrag();
	}

	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		if (this.layout.canDrag() && this.layout.scrollListener != null) {
			// The raw top is reported before clamping, so onSlide can get negative values. For
			// example, a top of -12 is reported as -12 but the child stays at 0.
			this.layout.scrollListener.onSlide(top);
		}
		return top < 0 ? 0 : top;
	}

	@Override
	public int getViewVerticalDragRange(View child) {
		return child.getHeight();
	}
}
