/*
 * Sends an exposure report by index for a news item. The upack is looked up from storage with a
 * copy of the scenario, while the report gets the original scenario and no referral.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.NewsStorage;

final class ScenarioShowTask implements Runnable {

	final ONewsScenario scenario;
	final int position;
	final NewsItem newsItem;

	ScenarioShowTask(ONewsScenario scenario, int position, NewsItem newsItem) {
		this.scenario = scenario;
		this.position = position;
		this.newsItem = newsItem;
	}

	@Override
	public void run() {
		ONewsScenario copy = ONewsScenario.copy(this.scenario);
		NewsReporter.sendNewsExposureByIndex(NewsStorage.getInstance().queryHeader(copy).getUpack(), position, null, newsItem, scenario);
	}
}
