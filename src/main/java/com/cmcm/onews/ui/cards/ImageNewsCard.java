/*
 * Standard news card tagged CardType.IMAGE and bound by NewsCardHolder, which reads showImage to
 * decide whether to load the first image. On resume, if the bound holder's share icon is visible,
 * the card passes the icon's screen position to the activity through scrollToView. The holder must
 * then be a NewsCardHolder, or the cast fails.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class ImageNewsCard extends NewsCard {

	boolean showImage = true;

	public ImageNewsCard(NewsItem news, ONewsScenario scenario,
			boolean showImage) {
		super(news, scenario);
		this.position = CardType.IMAGE;
		this.showImage = showImage;
	}
	@Override
	public void setHolder(ImageViewHolder imageViewHolder) {
		holder = imageViewHolder;
	}

	@Override
	public void onResume() {
		if (holder != null) {
			NewsCardHolder newsCardHolder = (NewsCardHolder) holder;
			if (newsCardHolder.shareIcon != null && newsCardHolder.shareIcon.getVisibility() == View.VISIBLE) {
				scrollToView(newsCardHolder.shareIcon);
			}
		}
	}
	@Override
	public void onPause() {
		
	}
}
