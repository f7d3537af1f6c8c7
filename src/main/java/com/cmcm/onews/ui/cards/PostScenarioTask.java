/*
 * Posts a comment event for an item in a scenario. run attaches the upack stored in NewsStorage's
 * header for a copy of the scenario. It then builds the event from item, scenario, key and extra
 * with a null third argument, and fetches the request.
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

final class PostScenarioTask implements Runnable {

    final ONewsScenario scenario;
    final NewsItem item;
    final String        key;

    final String        extra;

    PostScenarioTask(ONewsScenario scenario, NewsItem item, String key, String extra) {
        this.scenario = scenario;
        this.item = item;
        this.key = key;
        this.extra = extra;
    }

    @Override
    public void run() {
        RequestBuilder req = new RequestBuilder(DefaultRequest.getInstance());
        // The header lookup happens when the task runs, not when it is constructed, so it reflects
        // the storage state at send time.
        req.addParam("upack", NewsStorage.getInstance().queryHeader(ONewsScenario.copy(scenario)).getUpack());
        JsonSource event = BaseReport.createCommentEvent(item, scenario, null, key, extra);
        req.addEvents("data", new JsonSource[]{event});
        req.fetch(OnewsManager.INSTAMCE.getContext());
    }
}
