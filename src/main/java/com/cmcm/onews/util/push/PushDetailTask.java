/*
 * Load task that, when its result is logged, shows a push notification for the first loaded news
 * item and then starts fetching that item's images at normal priority. A missing result, a missing
 * payload or an empty list still shows the notification, but with no news item.
 */
package com.cmcm.onews.util.push;

import android.content.Context;

import com.android.volley.Request;
import com.cmcm.onews.bitmapcache.ImageDownloader;
import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.LoadTask;
import com.cmcm.onews.model.NewsItem;

import java.util.ArrayList;

import org.json.JSONObject;

final class PushDetailTask extends LoadTask {
    final Context context;
    final JSONObject payload;
    final int type;
    final String tag;

    PushDetailTask(final Context context, final JSONObject payload, final int type, final String tag) {
        this.context = context;
        this.payload = payload;
        this.type = type;
        this.tag = tag;
    }

    @Override
    protected void logResult(final LoadResult result) {
        super.logResult(result);
        // Each link is checked before use, so an empty or partial result falls through to the
        // item-less notification instead of throwing.
        if (result != null && result.payload != null && result.payload.getNewsList() != null && result.payload.getNewsList().size() > 0) {
            NewsItem localNewsItem = (NewsItem) result.payload.getNewsList().get(0);
            PushNotifier.showPushNotification(context, payload, localNewsItem, this.type, this.tag);
            ArrayList<NewsItem> localArrayList = new ArrayList<NewsItem>();
            localArrayList.add(localNewsItem);
            ImageDownloader.getInstance().downloadImages(localArrayList, Request.Priority.NORMAL);
            return;
        }
        PushNotifier.showPushNotification(context, this.payload, null, this.type, this.tag);
    }
}
