/*
 * When run, sends one completeness event built from the item and channel as the "data" events of a
 * request based on DefaultRequest, fetched with the context held by OnewsManager.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.network.DefaultRequest;
import com.cmcm.onews.network.JsonSource;
import com.cmcm.onews.network.RequestBuilder;
import com.cmcm.onews.network.report.BaseReport;
import com.cmcm.onews.sdk.OnewsManager;

final class PostDetailTask implements Runnable {
    final NewsItem item;
    final String   channel;

    PostDetailTask(NewsItem item, String channel) {
        this.item = item;
        this.channel = channel;
    }

    @Override
    public void run() {
        RequestBuilder req = new RequestBuilder(DefaultRequest.getInstance());
        req.addEvents("data", new JsonSource[]{
                BaseReport.createCompletenessEvent(item, channel)
        });
        req.fetch(OnewsManager.INSTAMCE.getContext());
    }
}
