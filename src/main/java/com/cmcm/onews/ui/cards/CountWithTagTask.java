/*
 * Looks up the upack for the scenario from storage, then sends an at-index exposure report for the
 * news item with a referral built from the content id.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network.report.ReferInfo;
import com.cmcm.onews.storage.NewsStorage;

final class CountWithTagTask implements Runnable {

	final ONewsScenario scenario;
	final String contentId;
	final int position;
	final NewsItem newsItem;

	CountWithTagTask(ONewsScenario scenario, String contentId, int position, NewsItem newsItem) {
		this.scenario = scenario;
		this.contentId = contentId;
		this.position = position;
		this.newsItem = newsItem;
	}

	@Override
	public void run() {
		// Only the storage query sees this copy; the report below receives the original scenario
		// field.
		ONewsScenario copy = ONewsScenario.copy(this.scenario);
		String upack = NewsStorage.getInstance().queryHeader(copy).getUpack();
		ReferInfo contentRefer = ReferInfo.ofContentId(contentId);
		NewsReporter.sendNewsExposureAtIndex(position, upack, contentRefer, newsItem, scenario);
	}
}
