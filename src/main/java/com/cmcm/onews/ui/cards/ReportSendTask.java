/*
 * Works like ReportSendAltTask but builds its event with createPageShow instead of
 * createPageClick. The upack comes from storage through a scenario copy, and one event is posted
 * under "data" with the SDK context.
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

final class ReportSendTask implements Runnable {

	final ONewsScenario scenario;
	final NewsItem newsItem;
	final ReferInfo referInfo;
	final int page;
	final int size;

	ReportSendTask(ONewsScenario scenario, NewsItem newsItem, ReferInfo referInfo, int page, int size) {
		this.scenario = scenario;
		this.newsItem = newsItem;
		this.referInfo = referInfo;
		this.page = page;
		this.size = size;
	}

	@Override
	public void run() {
		RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
		ONewsScenario upackScenario = ONewsScenario.copy(this.scenario);
		// The upack is looked up before the event is built, so an exception from queryHeader or
		// getUpack ends the task before any request is made.
		requestBuilder.addParam("upack", NewsStorage.getInstance().queryHeader(upackScenario).getUpack());
		BaseReport event = BaseReport.createPageShow(this.newsItem, this.scenario, this.referInfo, this.page, this.size);
		requestBuilder.addEvents("data", new JsonSource[]{event});
		requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
	}

}
