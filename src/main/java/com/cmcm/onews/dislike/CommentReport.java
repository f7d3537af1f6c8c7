/*
 * Reports comment actions on a news item, such as opening more comments. reportMoreComment
 * forwards to reportClickMoreComment with source 0 and an empty anonymous comment id. That method
 * fills all six fields, hands the report to report(), and then writes a debug log line.
 */
package com.cmcm.onews.dislike;

import android.util.Log;

public class CommentReport extends BaseReport {

    public CommentReport() {
        super("newsrepublicus_cmt");
    }

    @Override
    public String getTableName() {
        return "newsrepublicus_cmt";
    }

    @Override
    public void setDefaults() {
        setNewsId("");
        setCmtId("");
        setAction(0);
        setStatus(0);
        setAnonymousCmt("");
        setSource(0);
    }

    /**
     * 新闻Id
     */
    public CommentReport setNewsId(String value) {
        set("newsid", value);
        return this;
    }

    /**
     * The int is narrowed to a byte, so only its low 8 bits are kept. For example, 300 is stored
     * as 44 and 200 as -56. The same narrowing applies to status and source.
     */
    public CommentReport setAction(int value) {
        set("action", (byte)value);
        return this;
    }

    /**
     * 状态
     */
    public CommentReport setStatus(int value) {
        set("status", (byte)value);
        return this;
    }

    /**
     * 评论Id
     */
    public CommentReport setCmtId(String value) {
        set("cmtid", value);
        return this;
    }

    /**
     * 来源
     */
    public CommentReport setSource(int value) {
        set("source", (byte)value);
        return this;
    }

    /**
     * 匿名评论Id
     */
    public CommentReport setAnonymousCmt(String value) {
        set("anonymouscmt", value);
        return this;
    }

    /**
     * Short form for callers without a source or anonymous comment: source is passed as 0 and
     * anonymousCmt as "".
     */
    public static void reportMoreComment(String newsId, int action, String cmtId, int status) {
        reportClickMoreComment(newsId, action, cmtId, status, 0, "");
    }

    /**
     * @param newsId 新闻id
     * @param action 动作
     * @param cmtId 评论id
     * @param status 状态
     * @param source 来源
     * @param anonymousCmt 匿名评论id
     */
    public static void reportClickMoreComment(String newsId, int action, String cmtId, int status, int source, String anonymousCmt) {
        // Every field is set explicitly, so the result does not depend on the defaults.
        CommentReport report = new CommentReport();
        report.setAction(action);
        report.setNewsId(newsId);
        report.setCmtId(cmtId);
        report.setStatus(status);
        report.setSource(source);
        report.setAnonymousCmt(anonymousCmt);
        report.report();
        // The log line is written after report(), even when no adapter was present to take the
        // report.
        Log.d(CommentReport.class.getSimpleName(), "reportClickMoreComment");
    }

}
