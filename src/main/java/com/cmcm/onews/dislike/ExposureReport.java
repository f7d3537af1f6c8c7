/*
 * Chained setters fill a session exposure report; each stores its value under a lowercase key and
 * returns this, so calls chain to the inherited report().
 */
package com.cmcm.onews.dislike;

/** How long the news list was seen in one session. */
public class ExposureReport extends BaseReport {
    public ExposureReport() {
        super("newsrepublicus_exposure");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "exposure";
    }

    public ExposureReport setSource(int value) {
        set("source", value);
        return this;
    }

    public ExposureReport setType(int value) {
        set("type", value);
        return this;
    }

    /**
     * Start and end take longs, so a millisecond time since 1970 fits without truncation.
     */
    public ExposureReport setEndTime(long value) {
        set("endtime", value);
        return this;
    }

    public ExposureReport setExtra(String value) {
        set("extra", value);
        return this;
    }

    public ExposureReport setStartTime(long value) {
        set("starttime", value);
        return this;
    }
}
