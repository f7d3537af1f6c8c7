/*
 * Reports how many comments were viewed. The count travels as a short through both the setter and
 * the static helper, which hands the report to report() and logs afterwards.
 */
package com.cmcm.onews.dislike;

import android.util.Log;

public class CommentViewNumReport extends BaseReport {

    public CommentViewNumReport() {
        super("newsrepublicus_cmt_viewnum");
    }

    @Override
    public String getTableName() {
        return "newsrepublicus_cmt_viewnum";
    }

    @Override
    public void setDefaults() {
        setView((short) 0);
    }

    /**
     * 浏览量
     */
    public CommentViewNumReport setView(short value) {
        set("view", value);
        return this;
    }

    /**
     * The caller must narrow the count to a short itself, so values above 32767 wrap before they
     * reach this method.
     */
    public static void reportCommentViewNum(short commentVideoNum) {
        CommentViewNumReport report = new CommentViewNumReport();
        report.setView(commentVideoNum);
        report.report();
        Log.d(CommentViewNumReport.class.getSimpleName(), "reportCommentViewNum");
    }
}
