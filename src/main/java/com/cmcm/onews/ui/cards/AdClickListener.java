/*
 * Sends clicks on the ad area to the AdCard's click listener as it is at click time. With none
 * set, a tap does nothing.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

class AdClickListener implements View.OnClickListener {
	final AdCardHolder holder;
	final AdCard item;

	AdClickListener(AdCardHolder holder, AdCard item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.clickListener != null) {
			item.clickListener.onClick(v);
		}
	}
}
