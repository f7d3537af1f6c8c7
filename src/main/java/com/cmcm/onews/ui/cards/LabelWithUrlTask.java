/*
 * Sends a comment event for a news item as a single-event request. It works like LabelTask, but
 * uses the caller's scenario converted by toType4() and a referral made from a content id.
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

final class LabelWithUrlTask implements Runnable {
	final String contentId;
	final String upack;
	final NewsItem newsItem;
	final ONewsScenario scenario;
	final String tag;
	final String extra;

	LabelWithUrlTask(String contentId, String upack, NewsItem newsItem, ONewsScenario scenario, String tag, String extra) {
		this.contentId = contentId;
		this.upack = upack;
		this.newsItem = newsItem;
		this.scenario = scenario;
		this.tag = tag;
		this.extra = extra;
	}

	@Override
	public void run() {
		// The upack parameter and the one-element event array are both added before fetch sends
		// the request, so each run reports a single comment.
		RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
		ReferInfo contentRefer = ReferInfo.ofContentId(contentId);
		requestBuilder.addParam("upack", upack);
		// The scenario field must be non-null because toType4() is called on it directly; a null
		// scenario throws NullPointerException before any request is sent.
		BaseReport event = BaseReport.createCommentEvent(newsItem, scenario.toType4(), contentRefer, tag, extra);
		requestBuilder.addEvents("data", new JsonSource[]{event});
		requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
	}
}
