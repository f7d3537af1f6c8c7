/*
 * Builder for per-article action reports: each setter writes one lowercase key and returns this,
 * so a caller sets only the fields it needs and ends with the inherited report().
 */
package com.cmcm.onews.dislike;

/** An action on one article. */
public class ReportEvent extends BaseReport {
    public ReportEvent() {
        super("newsrepublicus_event");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "event";
    }

    public ReportEvent setAction(int value) {
        set("action", value);
        return this;
    }

    public ReportEvent setChannel(byte value) {
        set("channel", value);
        return this;
    }

    public ReportEvent setContentId(String value) {
        set("contentid", value);
        return this;
    }

    public ReportEvent setCount(int value) {
        set("count", value);
        return this;
    }

    /**
     * Network type is a short and channel a byte; callers holding an int must narrow it, and
     * values beyond the range wrap.
     */
    public ReportEvent setNetworkType(short value) {
        set("networktype", value);
        return this;
    }

    public ReportEvent setPosition(int value) {
        set("position", value);
        return this;
    }

    public ReportEvent setSource(int value) {
        set("source", value);
        return this;
    }

    public ReportEvent setType(int value) {
        set("type", value);
        return this;
    }
}
