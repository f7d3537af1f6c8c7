/*
 * Reports the comment loading state for a news item. The static helper builds a report, fills
 * news_id and loading, and hands it to report() in one call.
 */
package com.cmcm.onews.dislike;

public class CommentLoadReport extends BaseReport {
    public CommentLoadReport() {
        super("newsrepublicus_cmtjiazai");
    }

    @Override
    public String getTableName() {
        return "newsrepublicus_cmtjiazai";
    }

    @Override
    public void setDefaults() {
        // The parent's defaults run first, then news_id is cleared to "" and loading to 0.
        super.setDefaults();
        setNewsId("");
        setLoading(0);
    }

    public CommentLoadReport setNewsId(String value) {
        set("news_id", value);
        return this;
    }

    /**
     * 加载状态
     */
    public CommentLoadReport setLoading(int value) {
        set("loading", value);
        return this;
    }

    /**
     * 上报评论加载状态
     * @param newsId 新闻id
     * @param loadMsgType 加载状态
     */
    public static void reportCommentLoading(String newsId, int loadMsgType) {
        // A fresh report is created on each call, so calls share no field state.
        CommentLoadReport report = new CommentLoadReport();
        report.setNewsId(newsId);
        report.setLoading(loadMsgType);
        report.report();
    }
}
