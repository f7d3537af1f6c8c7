/*
 * Ad card, tagged CardType.AD. It stores a click listener and a size listener, which
 * AdClickListener and AdLayoutListener read through package access once AdCardHolder binds the
 * card.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class AdCard extends NewsCard {
	View.OnClickListener clickListener;
	AdSizeListener sizeListener;

	public AdCard(NewsItem item, ONewsScenario scenario) {
		super(item, scenario);
		this.position = CardType.AD;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setSizeListener(AdSizeListener sizeListener) {
		this.sizeListener = sizeListener;
	}
}
