/*
 * Click listener for a feed card view. It logs the card's content id, opens the item at its
 * position, and tells the adapter the card was clicked.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.view.View;

import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.ui.cards.NewsCardBase;
import com.cmcm.onews.ui.cards.TopicItem;

class NewsItemClickListener implements View.OnClickListener {
	final NewsListAdapter2 host;
	final ImageViewHolder data;
	final NewsCardBase itemHolder;

	NewsItemClickListener(NewsListAdapter2 host, ImageViewHolder data, NewsCardBase itemHolder) {
		this.host = host;
		this.data = data;
		this.itemHolder = itemHolder;
	}

	@Override
	public void onClick(View view) {
		int position = data.getPosition();
		// A position of -1 makes the click a no-op, as does a TopicItem holder while inline video
		// is on.
		if (position != -1 && !(host.isInlineVideo() && itemHolder instanceof TopicItem)) {
			if (itemHolder.getNewsItem() != null) {
				host.printLog("点击新闻\tcontentid\t" + itemHolder.getNewsItem().getContentId(), 102);
			}
			// host.context is cast to Activity, so the adapter's context must be an activity.
			host.onItemClick(position, (Activity) host.context);
			NewsListAdapter2.onCardClicked(host, itemHolder);
		}
	}
}
