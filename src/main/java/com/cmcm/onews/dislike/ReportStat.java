/*
 * One static call builds and sends a vote report with the action and where it was cast; the caller
 * keeps no builder object.
 */
package com.cmcm.onews.dislike;

/** A vote on an article: action 1 up, 2 down, and where it was cast. */
public class ReportStat extends BaseReport {
    public ReportStat() {
        super("newsrepublicus_stat");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "stat";
    }

    public static void report(int action, int source) {
        ReportStat report = new ReportStat();
        report.set("action", action);
        report.set("source", source);
        report.report();
    }
}
