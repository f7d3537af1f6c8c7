/*
 * Makes two reporter calls in order with the same scenario, upack and content id: clicks for the
 * channel list first, then exposures for the news-item list. If the first call throws, the second
 * never runs.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

final class ScenarioPairTask implements Runnable {

	final ONewsScenario scenario;
	final List channels;
	final String upack;
	final String contentId;
	final List newsItems;

	ScenarioPairTask(ONewsScenario scenario, List channels, String upack, String contentId, List newsItem) {
		this.scenario = scenario;
		this.channels = channels;
		this.upack = upack;
		this.contentId = contentId;
		this.newsItems = newsItem;
	}

	@Override
	public void run() {
		NewsReporter.sendNewsClicksByType(scenario, channels, upack, contentId);
		NewsReporter.sendNewsExposuresByType(scenario, newsItems, upack, contentId);
	}
}
