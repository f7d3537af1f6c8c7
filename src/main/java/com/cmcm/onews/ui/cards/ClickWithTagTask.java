/*
 * Reports an exposure by index for a news item. The upack is looked up from stored header data for
 * the scenario, and the report carries a referral built from a content id.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network.report.ReferInfo;
import com.cmcm.onews.storage.NewsStorage;

final class ClickWithTagTask implements Runnable {

	final ONewsScenario scenario;
	final String contentId;
	final int position;
	final NewsItem newsItem;

	ClickWithTagTask(ONewsScenario scenario, String contentId, int position, NewsItem newsItem) {
		this.scenario = scenario;
		this.contentId = contentId;
		this.position = position;
		this.newsItem = newsItem;
	}

	@Override
	public void run() {
		// The storage query gets a copy of the scenario, while the original scenario object goes
		// into the report itself.
		String upack = NewsStorage.getInstance().queryHeader(ONewsScenario.copy(scenario)).getUpack();
		ReferInfo contentRefer = ReferInfo.ofContentId(contentId);
		NewsReporter.sendNewsExposureByIndex(upack, position, contentRefer, newsItem, scenario);
	}
}
