/*
 * View holder for ad rows. Binding casts the card to AdCard, adds a layout listener that reports
 * the row's measured size to the card, and sends taps on the ad_click_area view to the card's
 * click listener.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;

public class AdCardHolder extends ImageViewHolder {
	private RelativeLayout clickArea;

	public AdCardHolder(View itemView) {
		super(itemView);
		clickArea = (RelativeLayout) itemView.findViewById(R.id.ad_click_area);
	}

	@Override
	public void bind(NewsCardBase item, boolean allowImage, boolean nightMode,
					 boolean errorNoImage, boolean showBad, boolean showCritical,
					 ImageLoader.ImageListener imageLoader) {
		AdCard adCard = (AdCard) item;
		// Each bind adds a new listener. A listener removes itself only after it has seen a
		// nonzero height while a size listener was set.
		itemView.getViewTreeObserver().addOnGlobalLayoutListener(
				new AdLayoutListener(this, adCard));
		clickArea.setOnClickListener(new AdClickListener(this, adCard));
	}
}
