/*
 * Chained setters fill a launch report with the action, the launching origin and the source; each
 * stores its value under a lowercase key and returns this, and the caller finishes with report().
 */
package com.cmcm.onews.dislike;

/** One launch of the app and where it came from. */
public class ReportBuilder extends BaseReport {
    public ReportBuilder() {
        super("newsrepublicus_launch");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "launch";
    }

    public ReportBuilder setAction(int value) {
        set("action", value);
        return this;
    }

    public ReportBuilder setFromType(int value) {
        set("fromtype", value);
        return this;
    }

    public ReportBuilder setSource(int value) {
        set("source", value);
        return this;
    }
}
