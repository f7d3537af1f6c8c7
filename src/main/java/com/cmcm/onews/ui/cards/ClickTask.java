/*
 * Sends one exposure report by list index for a news item. It uses a caller-supplied upack, no
 * content referral and the scenario from ONewsScenario.createDevloc003().
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

final class ClickTask implements Runnable {
	final String upack;
	final int position;
	final NewsItem newsItem;

	ClickTask(String upack, int position, NewsItem newsItem) {
		this.upack = upack;
		this.position = position;
		this.newsItem = newsItem;
	}

	@Override
	public void run() {
		NewsReporter.sendNewsExposureByIndex(upack, position, null, newsItem, ONewsScenario.createDevloc003());
	}
}
