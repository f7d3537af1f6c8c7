/*
 * Reports one news click when run. The event is a BaseReport.createScenarioClick for the item,
 * with the item's content id as its ReferInfo and a scenario freshly made by
 * ONewsScenario.createDevloc006, and that same scenario goes to post. The captured scenario serves
 * only to look up the stored header, through a copy, and the upack param is added only when that
 * lookup returns a header. NewsReporter.reportNewsClick creates this task and queues it on
 * ReportThread.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.NewsResponseHeader;
import com.cmcm.onews.network.DefaultRequest;
import com.cmcm.onews.network.JsonSource;
import com.cmcm.onews.network.RequestBuilder;
import com.cmcm.onews.network.report.BaseReport;
import com.cmcm.onews.network.report.ReferInfo;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.storage.NewsStorage;

final class NewsClickTask implements Runnable {
    final NewsItem news;
    final ONewsScenario scenario;

    NewsClickTask(NewsItem newsItem, ONewsScenario oNewsScenario) {
        this.news = newsItem;
        this.scenario = oNewsScenario;
    }

    @Override // java.lang.Runnable
    public void run() {
        ReferInfo ofContentId = ReferInfo.ofContentId(this.news.getContentId());
        ONewsScenario createDevloc006 = ONewsScenario.createDevloc006();
        ONewsScenario copy = ONewsScenario.copy(this.scenario);
        NewsResponseHeader queryHeader = NewsStorage.getInstance().queryHeader(copy);
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        if (queryHeader != null) {
            requestBuilder.addParam("upack", queryHeader.getUpack());
        }
        requestBuilder.addEvents("data", new JsonSource[]{BaseReport.createScenarioClick(ofContentId, this.news, createDevloc006)});
        requestBuilder.post(OnewsManager.INSTAMCE.getContext(), createDevloc006, null);
    }
}
