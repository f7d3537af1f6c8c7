/*
 * Chained setters fill a page-view report; type and source are strings here, not ints as in the
 * other reports, and value is an int.
 */
package com.cmcm.onews.dislike;

/** A page view. */
public class ReportPv extends BaseReport {
    public ReportPv() {
        super("newsrepublicus_pv");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "pv";
    }

    public ReportPv setType(String value) {
        set("type", value);
        return this;
    }

    public ReportPv setSource(String value) {
        set("source", value);
        return this;
    }

    public ReportPv setValue(int value) {
        set("value", value);
        return this;
    }
}
