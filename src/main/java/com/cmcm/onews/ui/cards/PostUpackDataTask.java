/*
 * Posts a comment event when the caller already has the upack. run wraps url as a content-id
 * ReferInfo and adds upack as a parameter. It then sends an event built from the item, the
 * scenario's toType5() form, the referrer and both extra strings.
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

final class PostUpackDataTask implements Runnable {

    final String         url;
    final String         upack;
    final NewsItem       item;
    final ONewsScenario   scenario;
    final String         extra;
    final String         extra2;

    PostUpackDataTask(String url, String upack, NewsItem item, ONewsScenario scenario, String extra, String extra2) {
        this.url = url;
        this.upack = upack;
        this.item = item;
        this.scenario = scenario;
        this.extra = extra;
        this.extra2 = extra2;
    }

    @Override
    public void run() {
        RequestBuilder req = new RequestBuilder(DefaultRequest.getInstance());
        // url goes to ReferInfo.ofContentId, so the event's referrer carries it as a content id.
        ReferInfo referInfo = ReferInfo.ofContentId(url);
        req.addParam("upack", upack);
        req.addEvents("data", new JsonSource[]{
                BaseReport.createCommentEvent(item, scenario.toType5(), referInfo, extra, extra2)});
        req.fetch(OnewsManager.INSTAMCE.getContext());
    }
}
