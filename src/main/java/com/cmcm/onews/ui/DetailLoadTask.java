/*
 * Load task for the atlas activity's news detail. After the base logging, logResult stores the
 * first loaded news item in the activity and shows its related news. When the result is offline,
 * or anything in that path throws, it asks the activity to refresh instead.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.LoadTask;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.cards.NewsReporter;

class DetailLoadTask extends LoadTask {
    final NewsSdkAltasActivity activity;

    DetailLoadTask(NewsSdkAltasActivity newssdkaltasactivity) {
        activity = newssdkaltasactivity;
    }

    @Override
    protected void logResult(LoadResult loadresult) {
        super.logResult(loadresult);
        try {
            if (!loadresult.isOffline()) {
                SdkLog.logNewsDetail((new StringBuilder()).append("[loadDetail onLoadResultInBackground] : ").append(loadresult.payload.getNewsList().toString()).toString());
                NewsItem newsitem = (NewsItem) loadresult.payload.getNewsList().get(0);
                activity.news = newsitem;
                activity.showRelatedNews();
                // For an article opened from a notification, the scenario id is kept as pushId
                // before the detail is reported.
                if (activity.isFromNotification2()) {
                    activity.pushId = loadresult.payload.getScenario().getId();
                    NewsReporter.reportNewsDetail(activity.pushId, activity.news);
                }
            } else {
                activity.sendRefreshMessage();
            }
        } catch (Exception exception) {
            activity.sendRefreshMessage();
            exception.printStackTrace();
        }
    }
}
