/*
 * Reports a news item's position when run: BaseReport.createTopicEvent gets the scenario, the item
 * and the position as a decimal string, so position 3 is sent as "3". The upack from the header
 * stored for the scenario is added before the event, and the request goes out through fetch.
 * NewsReporter.reportNewsClickAt creates it and queues it on ReportThread.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.network.DefaultRequest;
import com.cmcm.onews.network.JsonSource;
import com.cmcm.onews.network.RequestBuilder;
import com.cmcm.onews.network.report.BaseReport;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.storage.NewsStorage;

final class NewsPositionTask implements Runnable {
    final ONewsScenario scenario;
    final NewsItem news;
    final int position;

    NewsPositionTask(ONewsScenario oNewsScenario, NewsItem newsItem, int i) {
        this.scenario = oNewsScenario;
        this.news = newsItem;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        RequestBuilder requestBuilder = new RequestBuilder(DefaultRequest.getInstance());
        BaseReport createTopicEvent = BaseReport.createTopicEvent(this.scenario, this.news, String.valueOf(this.position));
        // queryHeader gives an empty header when none is stored for this scenario.
        String upack = NewsStorage.getInstance().queryHeader(this.scenario).getUpack();
        requestBuilder.addParam("upack", upack);
        requestBuilder.addEvents("data", new JsonSource[]{createTopicEvent});
        requestBuilder.fetch(OnewsManager.INSTAMCE.getContext());
    }
}
