/*
 * Posts one read event for a news item with no referral. The upack is looked up from storage with
 * a copy of the scenario, and the original scenario goes into createReadEvent.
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

final class ScenarioOnlyTask implements Runnable {

	final ONewsScenario scenario;
	final NewsItem newsItem;

	ScenarioOnlyTask(ONewsScenario scenario, NewsItem newsItem) {
		this.scenario = scenario;
		this.newsItem = newsItem;
	}

	@Override
	public void run() {
		RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
		ONewsScenario copy = ONewsScenario.copy(this.scenario);
		// The event array holds one element only, so each run produces a single read report.
		requestBuilder.addParam("upack", NewsStorage.getInstance().queryHeader(copy).getUpack());
		BaseReport event = BaseReport.createReadEvent(newsItem, scenario, null);
		requestBuilder.addEvents("data", new JsonSource[]{event});
		requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
	}
}
