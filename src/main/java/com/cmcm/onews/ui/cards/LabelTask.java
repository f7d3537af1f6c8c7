/*
 * Builds one network request that carries the given upack as a parameter and a single comment
 * event, under the "data" key, for the news item, tag and extra text. It then fetches the request
 * with the SDK context. The event uses ONewsScenario.createDevloc003() and no referral.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network.DefaultRequest;
import com.cmcm.onews.network.JsonSource;
import com.cmcm.onews.network.RequestBuilder;
import com.cmcm.onews.network.report.BaseReport;
import com.cmcm.onews.sdk.OnewsManager;

final class LabelTask implements Runnable {
	final String upack;
	final NewsItem newsItem;
	final String tag;
	final String extra;

	LabelTask(String upack, NewsItem newsItem, String tag, String extra) {
		this.upack = upack;
		this.newsItem = newsItem;
		this.tag = tag;
		this.extra = extra;
	}

	@Override
	public void run() {
		RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
		requestBuilder.addParam("upack", upack);
		BaseReport event = BaseReport.createCommentEvent(newsItem, ONewsScenario.createDevloc003(), null, tag, extra);
		requestBuilder.addEvents("data", new JsonSource[]{event});
		requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
	}
}
