/*
 * Posts a scenario event with a caller-supplied upack and referrer. run adds upack as a request
 * parameter and sends one event built from item, scenario, the ReferInfo field and extra under
 * "data".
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

final class PostUpackTask implements Runnable {

    final String          upack;
    final NewsItem        item;
    final ONewsScenario    scenario;
    /**
     * The field shares its name with its type, so in an expression inside this class ReferInfo
     * refers to the field.
     */
    final ReferInfo ReferInfo;
    final String          extra;

    PostUpackTask(String upack, NewsItem item, ONewsScenario scenario, ReferInfo ReferInfo, String extra) {
        this.upack = upack;
        this.item = item;
        this.scenario = scenario;
        this.ReferInfo = ReferInfo;
        this.extra = extra;
    }

    @Override
    public void run() {
        RequestBuilder req = new RequestBuilder(DefaultRequest.getInstance());
        req.addParam("upack", upack);
        req.addEvents("data", new JsonSource[]{BaseReport.createScenarioEvent(item, scenario, ReferInfo, extra)});
        req.fetch(OnewsManager.INSTAMCE.getContext());
    }
}
