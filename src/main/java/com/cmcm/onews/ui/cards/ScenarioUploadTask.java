/*
 * Posts one profile event built from the scenario and the news item. The upack is read from
 * storage for the scenario itself rather than a copy.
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

final class ScenarioUploadTask implements Runnable {

	final ONewsScenario scenario;
	final NewsItem newsItem;

	ScenarioUploadTask(ONewsScenario scenario, NewsItem newsItem) {
		this.scenario = scenario;
		this.newsItem = newsItem;
	}

	@Override
	public void run() {
		RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
		// Here the event is built before the upack lookup, unlike the other request tasks shown.
		// Both must finish before the one-element "data" array is added and fetch sends it with
		// the SDK context.
		BaseReport event = BaseReport.createProfileEvent(scenario, newsItem);
		requestBuilder.addParam("upack", NewsStorage.getInstance().queryHeader(scenario).getUpack());
		requestBuilder.addEvents("data", new JsonSource[]{event});
		requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
	}

}
