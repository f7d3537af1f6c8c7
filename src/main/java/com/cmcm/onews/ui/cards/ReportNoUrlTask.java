/*
 * Sends one content event for a news item. The upack is read from stored header data for a copy of
 * the scenario. A single event built from the item, the scenario and the extra text, with no
 * referral, is then posted under "data" with the SDK context.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network.DefaultRequest;
import com.cmcm.onews.network.JsonSource;
import com.cmcm.onews.network.RequestBuilder;
import com.cmcm.onews.network.report.BaseReport;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.storage.NewsStorage;

final class ReportNoUrlTask implements Runnable {
	final ONewsScenario scenario;
	final NewsItem newsItem;
	final String extra;

	ReportNoUrlTask(ONewsScenario scenario, NewsItem newsItem, String extra) {
		this.scenario = scenario;
		this.newsItem = newsItem;
		this.extra = extra;
	}

	@Override
	public void run() {
		RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
		// Because of the copy, queryHeader never receives the same scenario object that the event
		// below uses.
		requestBuilder.addParam("upack", NewsStorage.getInstance().queryHeader(ONewsScenario.copy(scenario)).getUpack());
		BaseReport event = BaseReport.createContentEvent(newsItem, scenario, extra, null);
		requestBuilder.addEvents("data", new JsonSource[]{event});
		requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
	}
}
