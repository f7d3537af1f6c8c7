/*
 * Posts one content event with a referral. A ReferInfo is built from the content id, and the upack
 * is looked up from storage using a copy of the scenario. The event uses the scenario converted by
 * toType4() plus the extra text.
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

final class ReportWithScenarioTask implements Runnable {
	final String contentId;
	final ONewsScenario scenario;
	final NewsItem newsItem;
	final String extra;

	ReportWithScenarioTask(String contentId, ONewsScenario scenario, NewsItem newsItem, String extra) {
		this.contentId = contentId;
		this.scenario = scenario;
		this.newsItem = newsItem;
		this.extra = extra;
	}

	@Override
	public void run() {
		RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
		ReferInfo contentRefer = ReferInfo.ofContentId(contentId);
		requestBuilder.addParam("upack", NewsStorage.getInstance().queryHeader(ONewsScenario.copy(scenario)).getUpack());
		// Two scenario values are in play: the storage lookup gets an unconverted copy, while the
		// event gets scenario.toType4(). The upack lookup is therefore based on the original
		// scenario, not the converted one.
		BaseReport event = BaseReport.createContentEvent(newsItem, scenario.toType4(), extra, contentRefer);
		requestBuilder.addEvents("data", new JsonSource[]{event});
		requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
	}
}
