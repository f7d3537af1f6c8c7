/*
 * Handles a news-detail load result for the full-screen video activity, running after the base
 * class has logged it. It takes the first returned news item and stores it on the activity, then
 * stores the url found in that item's first body video JSON. Items whose action equals the hex
 * flag for 128 send message 1000 to the activity's handler. Other parsed items post a no-op event.
 * Missing data, a JSON error or any other exception posts a plain event instead.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.LoadTask;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.cards.NewsReporter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class FullScreenDetailLoadTask extends LoadTask {
    final NewsVideoFullScreenActivity activity;

    FullScreenDetailLoadTask(NewsVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void logResult(LoadResult loadResult) {
        super.logResult(loadResult);
        try {
            // Offline results and empty or null news lists are treated like failures and post a
            // plain event.
            if ((!loadResult.isOffline()) && (loadResult.payload.getNewsList() != null) && (loadResult
                    .payload.getNewsList().size() > 0)) {
                SdkLog.logNewsDetail("[loadDetail onLoadResultInBackground] : " + loadResult.payload.getNewsList().toString());
                // The item is stored before its video list is checked, so an item with no videos
                // still replaces the previous newsItem.
                activity.newsItem = (NewsItem) loadResult.payload.getNewsList().get(0);
                ArrayList list = activity.newsItem.getBodyVideoList();
                if ((list != null) && (list.size() > 0)) {
                    String videoJson = (String) list.get(0);
                    try {
                        JSONObject jsonObject = new JSONObject(videoJson);
                        // optString does not throw when "url" is missing, so a video entry without
                        // a url still reaches the shortcut report and the action check.
                        activity.videoUrl = jsonObject.optString("url");
                        // Only detail views that were opened from a shortcut report the item,
                        // using the upack value from the response header.
                        if (activity.isFromShortcut()) {
                            NewsReporter.reportNewsDetail(loadResult.payload.getHeader().getUpack(), activity.newsItem);
                        }
                        if ((activity.newsItem.getAction() != null) && (ItemFlags.toHexFlag(128).equals
                                (activity.newsItem.getAction()))) {
                            // FullScreenHandler dispatches message 1000 to playVideo.
                            activity.handler.sendEmptyMessage(1000);
                            return;
                        } else {
                            EventPoster.postNoop();
                            return;
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                        EventPoster.postPlain();
                        return;
                    }
                } else {
                    EventPoster.postPlain();
                }
            } else {
                EventPoster.postPlain();
                return;
            }
        } catch (Exception e) {
            EventPoster.postPlain();
            e.printStackTrace();
            return;
        }
    }
}
