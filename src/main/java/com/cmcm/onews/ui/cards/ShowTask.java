/*
 * Sends an exposure report by index for a news item with the upack, position and scenario given at
 * construction and no referral. It does no storage lookup.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

final class ShowTask implements Runnable {
	final String upack;
	final int position;
	final NewsItem newsItem;
	final ONewsScenario scenario;

	ShowTask(String upack, int position, NewsItem newsItem, ONewsScenario scenario) {
		this.upack = upack;
		this.position = position;
		this.newsItem = newsItem;
		this.scenario = scenario;
	}

	@Override
	public void run() {
		NewsReporter.sendNewsExposureByIndex(upack, position, null, newsItem, scenario);
	}
}
