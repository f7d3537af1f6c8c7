/*
 * Posts one content event with a referral made from the content id, a caller-supplied upack and
 * the scenario converted by toType5(). Unlike ReportWithScenarioTask, it does no storage lookup.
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

final class ReportWithUrlTask implements Runnable {
	final String contentId;
	final String upack;
	final NewsItem newsItem;
	final ONewsScenario scenario;
	final String extra;

	ReportWithUrlTask(String contentId, String upack, NewsItem newsItem, ONewsScenario scenario, String extra) {
		this.contentId = contentId;
		this.upack = upack;
		this.newsItem = newsItem;
		this.scenario = scenario;
		this.extra = extra;
	}

	@Override
	public void run() {
		RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
		ReferInfo contentRefer = ReferInfo.ofContentId(contentId);
		requestBuilder.addParam("upack", upack);
		// The scenario field must be non-null because toType5() is called on it. extra goes in the
		// third argument and the referral in the fourth.
		BaseReport event = BaseReport.createContentEvent(newsItem, scenario.toType5(), extra, contentRefer);
		requestBuilder.addEvents("data", new JsonSource[]{event});
		requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
	}
}
