/*
 * Sends a news event for an item with a tag and a label. The upack is taken from stored header
 * data for the scenario itself, not a copy, and that same scenario goes to the report.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.NewsStorage;

final class ScenarioSwitchTask implements Runnable {

	final ONewsScenario scenario;
	final NewsItem newsItem;
	final String tag;
	final String label;

	ScenarioSwitchTask(ONewsScenario scenario, NewsItem newsItem, String tag, String label) {
		this.scenario = scenario;
		this.newsItem = newsItem;
		this.tag = tag;
		this.label = label;
	}

	@Override
	public void run() {
		NewsReporter.sendNewsEvent(NewsStorage.getInstance().queryHeader(scenario).getUpack(), newsItem, scenario, tag, label);
	}

}
