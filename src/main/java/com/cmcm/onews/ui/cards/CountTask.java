/*
 * Sends one exposure report through sendNewsExposureAtIndex for a news item at a given position,
 * with a supplied upack and scenario and no referral. Position comes first in this call's argument
 * order.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

final class CountTask implements Runnable {
	final int position;
	final String upack;
	final NewsItem newsItem;
	final ONewsScenario scenario;

	CountTask(int position, String upack, NewsItem newsItem, ONewsScenario scenario) {
		this.position = position;
		this.upack = upack;
		this.newsItem = newsItem;
		this.scenario = scenario;
	}

	@Override
	public void run() {
		NewsReporter.sendNewsExposureAtIndex(position, upack, null, newsItem, scenario);
	}
}
