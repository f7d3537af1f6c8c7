/*
 * Posts a batch-show report. run looks up the upack in NewsStorage's header for a copy of the
 * scenario and adds it as the upack parameter. It then sends one event built from the item, the
 * scenario, both lists and the extra string, with a null third argument, under "data".
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network.DefaultRequest;
import com.cmcm.onews.network.JsonSource;
import com.cmcm.onews.network.RequestBuilder;
import com.cmcm.onews.network.report.BaseReport;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.storage.NewsStorage;

import java.util.List;

final class PostScenarioListTask implements Runnable {

    final ONewsScenario scenario;
    final NewsItem  item;
    /**
     * Raw lists handed unchanged to BaseReport.createBatchShow.
     */
    final List        list;
    final List        list2;
    final String          extra;

    PostScenarioListTask(ONewsScenario scenario, NewsItem item, List list, List list2, String extra) {
        this.scenario = scenario;
        this.item = item;
        this.list = list;
        this.list2 = list2;
        this.extra = extra;
    }

    @Override
    public void run() {
        RequestBuilder req = new RequestBuilder(DefaultRequest.getInstance());
        req.addParam("upack", NewsStorage.getInstance().queryHeader(ONewsScenario.copy(scenario)).getUpack());
        req.addEvents("data", new JsonSource[]{BaseReport.createBatchShow(item, scenario, null, list, list2, extra)});
        req.fetch(OnewsManager.INSTAMCE.getContext());
    }
}
