/*
 * When run, sends one simple event built from the item as the "data" events of a request based on
 * DefaultRequest, fetched with the context held by OnewsManager.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.network.DefaultRequest;
import com.cmcm.onews.network.JsonSource;
import com.cmcm.onews.network.RequestBuilder;
import com.cmcm.onews.network.report.BaseReport;
import com.cmcm.onews.sdk.OnewsManager;

final class PostDetailItemTask implements Runnable {
    final NewsItem item;

    PostDetailItemTask(NewsItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        RequestBuilder req = new RequestBuilder(DefaultRequest.getInstance());
        req.addEvents("data", new JsonSource[]{
                BaseReport.createSimpleEvent(item)
        });
        req.fetch(OnewsManager.INSTAMCE.getContext());
    }
}
