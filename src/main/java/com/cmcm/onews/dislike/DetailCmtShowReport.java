/*
 * Report with no fields of its own. reportDetailShow creates one and hands it to report(), so only
 * the table name distinguishes the event.
 */
package com.cmcm.onews.dislike;

public class DetailCmtShowReport extends BaseReport{

    public DetailCmtShowReport() {
        super("newsrepublicus_detailcmtshow");
    }

    @Override
    public String getTableName() {
        return "newsrepublicus_detailcmtshow";
    }

    /**
     * Left empty on purpose, because this report carries no columns.
     */
    @Override
    public void setDefaults() {
    }

    public static void reportDetailShow() {
        DetailCmtShowReport detailCmtShowReport = new DetailCmtShowReport();
        detailCmtShowReport.report();
    }
}
