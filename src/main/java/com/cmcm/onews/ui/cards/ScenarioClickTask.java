/*
 * Sends an exposure report by index for a news item and sends no referral. The upack comes from
 * stored header data for the scenario itself, not a copy.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.NewsStorage;

final class ScenarioClickTask implements Runnable {

	final ONewsScenario scenario;
	final int position;
	final NewsItem newsItem;

	ScenarioClickTask(ONewsScenario scenario, int position, NewsItem newsItem) {
		this.scenario = scenario;
		this.position = position;
		this.newsItem = newsItem;
	}

	@Override
	public void run() {
		NewsReporter.sendNewsExposureByIndex(NewsStorage.getInstance().queryHeader(scenario).getUpack(), position, null, newsItem, scenario);
	}
}
