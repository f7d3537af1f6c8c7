/*
 * Sends an article-open report in one static call, filling the open's origin and the article's id
 * and content type.
 */
package com.cmcm.onews.dislike;

import com.cmcm.onews.model.NewsItem;

/** An article opened, and from where (the screen's from type). */
public class EntryReport extends BaseReport {
    public EntryReport() {
        super("newsrepublicus_entry");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "entry";
    }

    public static void reportOpen(int fromType, NewsItem news) {
        EntryReport report = new EntryReport();
        report.set("from", fromType);
        // A null item still yields a report, with empty strings for both the id and the content
        // type.
        report.set("contentid", news == null ? "" : news.getContentId());
        report.set("ctype", news == null ? "" : news.getCtype());
        report.report();
    }
}
