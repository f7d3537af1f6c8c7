/*
 * Delayed task that reports a clicked card to NewsReporter as a one-item list in the adapter's
 * scenario. A null scenario skips the report.
 */
package com.cmcm.onews.ui;

import java.util.ArrayList;
import java.util.List;

import com.cmcm.onews.ui.cards.ItemCard;
import com.cmcm.onews.ui.cards.NewsCard;
import com.cmcm.onews.ui.cards.NewsReporter;

class VideoClickTask implements Runnable {
	final NewsFeedItemListener owner;
	final ItemCard item;

	VideoClickTask(NewsFeedItemListener owner, ItemCard item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void run() {
		List<NewsCard> list = new ArrayList<NewsCard>();
		list.add(item);
		if (this.owner.host.getScenario() != null) {
			NewsReporter.reportChannels(this.owner.host.getScenario(), list);
		}
	}
}
