/*
 * Handles a news-detail load result for the video activity after the base class has logged it. It
 * stores the first returned item, parses the url from that item's first body video JSON into a
 * Uri, and resolves the uri index the first time it is needed. Items whose action equals the hex
 * flag for 128 send message 1000 to the activity handler. Other parsed items post a no-op event.
 * Offline, empty or failing results post a plain event.
 */
package com.cmcm.onews.ui;

import android.net.Uri;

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

class VideoDetailLoadTask extends LoadTask {
    final NewsVideoActivity activity;

    VideoDetailLoadTask(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void logResult(LoadResult loadResult) {
        super.logResult(loadResult);
        try {
            if ((!loadResult.isOffline()) && (loadResult.payload.getNewsList() != null) && (loadResult
                    .payload.getNewsList().size() > 0)) {
                SdkLog.logNewsDetail("[loadDetail onLoadResultInBackground] : " + loadResult.payload.getNewsList().toString());
                NewsItem newItem = (NewsItem) loadResult.payload.getNewsList().get(0);
                activity.newsItem = newItem;
                ArrayList list = newItem.getBodyVideoList();
                // Unlike the offline and failure paths, this early return posts no event at all.
                if (list == null || list.size() <= 0) {
                    return;
                }
                String videoJson = (String) list.get(0);
                try {
                    JSONObject jsonObject = new JSONObject(videoJson);
                    String videoUrl = jsonObject.optString("url");
                    activity.videoUri = Uri.parse(videoUrl);
                    // -1 marks an index that has not been resolved yet. An index resolved earlier
                    // is kept; otherwise resolveUriIndex derives it from the new uri and videoKey.
                    if (-1 == activity.uriIndex) {
                        activity.uriIndex = NewsVideoActivity.resolveUriIndex(activity.videoUri, activity.videoKey);
                    }
                    // Only detail views that were opened from a shortcut report the item, using
                    // the upack value from the response header.
                    if (activity.isFromShortcut()) {
                        NewsReporter.reportNewsDetail(loadResult.payload.getHeader().getUpack(), activity.newsItem);
                    }
                    if (activity.newsItem.getAction() != null && ItemFlags.toHexFlag(128).equals
                            (activity.newsItem.getAction())) {
                        // VideoHandler dispatches message 1000 to playVideo.
                        activity.handler.sendEmptyMessage(1000);
                    } else {
                        EventPoster.postNoop();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    EventPoster.postPlain();
                }
                return;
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
