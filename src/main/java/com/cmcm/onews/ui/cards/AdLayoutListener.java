/*
 * Reports the row's width and height to the card's size listener once, on the first layout pass
 * with nonzero height, and then unregisters itself.
 */
package com.cmcm.onews.ui.cards;

import android.view.ViewTreeObserver;

class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AdCardHolder holder;
	final AdCard item;

	AdLayoutListener(AdCardHolder holder, AdCard item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onGlobalLayout() {
		int height = holder.itemView.getHeight();
		int width = holder.itemView.getWidth();
		// A zero height or a missing size listener keeps the listener registered, so it checks
		// again on the next layout.
		if (height != 0 && item.sizeListener != null) {
			item.sizeListener.onSizeChanged(width, height);
			holder.itemView.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		}
	}
}
