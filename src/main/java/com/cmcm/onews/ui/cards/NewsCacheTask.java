/*
 * Wraps one news item and its position in single-element lists and looks up the upack for the
 * scenario from storage. It then sends them as comment clicks together with the stored count.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.NewsStorage;

import java.util.ArrayList;
import java.util.List;

final class NewsCacheTask implements Runnable {
	final NewsItem newsItem;
	final int position;
	final ONewsScenario scenario;
	final int count;

	NewsCacheTask(NewsItem newsItem, int position, ONewsScenario scenario, int count) {
		this.newsItem = newsItem;
		this.position = position;
		this.scenario = scenario;
		this.count = count;
	}

	@Override
	public void run() {
		// Each list gets exactly one element, the item in one and its position in the other, so a
		// run reports a single card.
		List itemList = new ArrayList();
		itemList.add(newsItem);
		List positionList = new ArrayList();
		positionList.add(position);
		String upack = NewsStorage.getInstance().queryHeader(scenario).getUpack();
		NewsReporter.sendCommentClicks(scenario, itemList, positionList, upack, null, count);
	}
}
