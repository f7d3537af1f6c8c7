/*
 * Posts one read event for a news item. The referral comes from the content id and the upack from
 * storage through a copy of the scenario. The event uses the scenario passed through
 * ONewsScenario.convertToType5.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network.DefaultRequest;
import com.cmcm.onews.network.JsonSource;
import com.cmcm.onews.network.RequestBuilder;
import com.cmcm.onews.network.report.BaseReport;
import com.cmcm.onews.network.report.ReferInfo;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.storage.NewsStorage;

final class ScenarioLabelTask implements Runnable {
	final String contentId;
	final ONewsScenario scenario;
	final NewsItem newsItem;

	ScenarioLabelTask(String contentId, ONewsScenario scenario, NewsItem newsItem) {
		this.contentId = contentId;
		this.scenario = scenario;
		this.newsItem = newsItem;
	}

	@Override
	public void run() {
		ReferInfo contentRefer = ReferInfo.ofContentId(contentId);
		RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
		requestBuilder.addParam("upack", NewsStorage.getInstance().queryHeader(ONewsScenario.copy(scenario)).getUpack());
		// The conversion here is the static convertToType5 on the class, where other tasks call
		// toType5() on the instance. Only the event receives the converted value.
		BaseReport event = BaseReport.createReadEvent(newsItem, ONewsScenario.convertToType5(scenario), contentRefer);
		requestBuilder.addEvents("data", new JsonSource[]{event});
		requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
	}
}
