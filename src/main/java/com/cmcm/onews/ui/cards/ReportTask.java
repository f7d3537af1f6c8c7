/*
 * Posts one content event for a news item using a caller-supplied upack and the createDevloc003()
 * scenario. The content id fills createContentEvent's third argument, which other tasks use for
 * extra text, and the referral argument is null.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network.DefaultRequest;
import com.cmcm.onews.network.JsonSource;
import com.cmcm.onews.network.RequestBuilder;
import com.cmcm.onews.network.report.BaseReport;
import com.cmcm.onews.sdk.OnewsManager;

final class ReportTask implements Runnable {
	final String upack;
	final NewsItem newsItem;
	final String contentId;

	ReportTask(String upack, NewsItem newsItem, String contentId) {
		this.upack = upack;
		this.newsItem = newsItem;
		this.contentId = contentId;
	}

	@Override
	public void run() {
		RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
		requestBuilder.addParam("upack", upack);
		BaseReport event = BaseReport.createContentEvent(newsItem, ONewsScenario.createDevloc003(), contentId, null);
		requestBuilder.addEvents("data", new JsonSource[]{event});
		// Any result of fetch is ignored; the task ends once the request is handed off.
		requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
	}
}
