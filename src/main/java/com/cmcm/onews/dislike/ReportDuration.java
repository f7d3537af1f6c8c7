/*
 * Chained setters fill a card-duration report; the channel is a byte, the duration and type are
 * ints, each stored under its key with this returned for chaining.
 */
package com.cmcm.onews.dislike;

/** How long a card was seen. */
public class ReportDuration extends BaseReport {
    public ReportDuration() {
        super("newsrepublicus_duration");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "duration";
    }

    public ReportDuration setChannel(byte value) {
        set("channel", value);
        return this;
    }

    public ReportDuration setDuration(int value) {
        set("duration", value);
        return this;
    }

    public ReportDuration setType(int value) {
        set("type", value);
        return this;
    }
}
