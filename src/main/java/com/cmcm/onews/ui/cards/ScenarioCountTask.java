/*
 * Looks up the upack from storage using a copy of the scenario. It then sends an at-index exposure
 * report for the item and position with the original scenario and no referral.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.NewsStorage;

final class ScenarioCountTask implements Runnable {
	final ONewsScenario scenario;
	final int position;
	final NewsItem newsItem;

	ScenarioCountTask(ONewsScenario scenario, int position, NewsItem newsItem) {
		this.scenario = scenario;
		this.position = position;
		this.newsItem = newsItem;
	}

	@Override
	public void run() {
		ONewsScenario copy = ONewsScenario.copy(this.scenario);
		String upack = NewsStorage.getInstance().queryHeader(copy).getUpack();
		NewsReporter.sendNewsExposureAtIndex(position, upack, null, newsItem, scenario);
	}
}
