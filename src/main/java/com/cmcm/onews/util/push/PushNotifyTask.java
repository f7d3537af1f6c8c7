/*
 * News fetch task that, for each non-empty item result, picks one news item and schedules a
 * notification for it through the notifier, using the SDK context and the value 1000.
 */
package com.cmcm.onews.util.push;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.model.NewsItem;

import java.util.ArrayList;

final class PushNotifyTask extends NewsFetchTask {
    @Override
    protected void onLoadStart() {
        super.onLoadStart();
    }

    @Override
    protected void onItemResult(FetchRequest paramFetchRequest, NewsResult paramNewsResult) {
        super.onItemResult(paramFetchRequest, paramNewsResult);
        // A null result, a null item list or an empty one returns early, so nothing is scheduled.
        if (paramNewsResult == null || paramNewsResult.getItems() == null || paramNewsResult.getItems().size() <= 0) {
            return;
        }
        NewsItem newsItem = new NewsItem();
        // The scan takes the first item whose image list is non-empty and falls back to item 0.
        // With items A (no images), B and C (both with images), B is chosen; if none has images, A
        // is.
        int i = 0;
        boolean found;
        // pick the first item that has images
        while (true) {
            if (i >= paramNewsResult.getItems().size()) {
                found = false;
                break;
            }
            ArrayList imageList = ((NewsItem) paramNewsResult.getItems().get(i)).getImageList();
            if (imageList != null && imageList.size() > 0) {
                newsItem = (NewsItem) paramNewsResult.getItems().get(i);
                found = true;
                break;
            } else {
                ++i;
            }
        }

        if (!found) {
            newsItem = (NewsItem) paramNewsResult.getItems().get(0);
        }

        PushNotifier.scheduleNotify(NewsSdkManager.getContext(), newsItem, 1000);
    }
}
