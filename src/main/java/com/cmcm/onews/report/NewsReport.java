/*
 * Both static helpers build a new report, set its fields and call report() at once, so each call
 * sends one record.
 */
package com.cmcm.onews.report;

import com.cmcm.onews.dislike.BaseReport;
import com.cmcm.onews.model.NewsItem;

/** Leaving an article by back, and opening one from a push. */
public class NewsReport extends BaseReport {
    public NewsReport() {
        super("newsrepublicus_news");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "news";
    }

    /** Back from an article: how (2: the back key) and whether it came from a push. */
    public static void reportBack(int action, NewsItem news, boolean fromPush) {
        NewsReport report = new NewsReport();
        report.set("action", action);
        // A null item is reported with an empty content id instead of failing.
        report.set("contentid", news == null ? "" : news.getContentId());
        // The flag is sent as 1 or 0.
        report.set("frompush", fromPush ? 1 : 0);
        report.report();
    }

    /** An article opened from a push notification, with how the notification showed. */
    public static void reportPushOpen(String pushId, String contentId, byte showType, byte imgView, byte pushType) {
        NewsReport report = new NewsReport();
        // Action 3 is fixed for push opens. The three byte values are stored as given.
        report.set("action", 3);
        report.set("pushid", pushId);
        report.set("contentid", contentId);
        report.set("showtype", showType);
        report.set("imgview", imgView);
        report.set("pushtype", pushType);
        report.report();
    }
}
