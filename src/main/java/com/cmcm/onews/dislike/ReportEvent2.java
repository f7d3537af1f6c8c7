/*
 * Builder for list and card event reports, with two static shortcuts for the common cases: report
 * sends content id, time and type, and reportShow sends content id, place and type 1. Every setter
 * stores one lowercase key and returns this, so each shortcut is a single chain ending in
 * report().
 */
package com.cmcm.onews.dislike;

/** A list or card event. */
public class ReportEvent2 extends BaseReport {
    /** The action of a dislike. */
    public static final int ACTION = 4;
    /** Shown among an article's related news. */
    public static final int SOURCE_RELATED = 2;

    /** An event (type) on one article at a time (seconds since 1970). */
    public static void report(String contentId, int time, int type) {
        // Each call builds a new report, so no state carries over between events; the time is an
        // int, which fits seconds since 1970 but would overflow with milliseconds.
        new ReportEvent2().setContentId(contentId).setTime(time).setType(type).report();
    }

    /** An article was shown in the given place. */
    public static void reportShow(String contentId, int source) {
        // The place goes into the scene key, not source, and the type is fixed at 1 for a show;
        // e.g. SOURCE_RELATED gives scene 2, type 1.
        new ReportEvent2().setContentId(contentId).setScene(source).setType(1).report();
    }
    public ReportEvent2() {
        super("newsrepublicus_event2");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "event2";
    }

    public ReportEvent2 setAction(int value) {
        set("action", value);
        return this;
    }

    public ReportEvent2 setChannel(byte value) {
        set("channel", value);
        return this;
    }

    public ReportEvent2 setContentId(String value) {
        set("contentid", value);
        return this;
    }

    public ReportEvent2 setCtype(int value) {
        set("ctype", value);
        return this;
    }

    public ReportEvent2 setDisplay(int value) {
        set("display", value);
        return this;
    }

    public ReportEvent2 setEventType(int value) {
        set("eventtype", value);
        return this;
    }

    public ReportEvent2 setLimit(int value) {
        set("limit", value);
        return this;
    }

    public ReportEvent2 setScenario(String value) {
        set("scenario", value);
        return this;
    }

    public ReportEvent2 setScene(int value) {
        set("scene", value);
        return this;
    }

    public ReportEvent2 setShowCount(int value) {
        set("showcount", value);
        return this;
    }

    public ReportEvent2 setTime(int value) {
        set("time", value);
        return this;
    }

    public ReportEvent2 setType(int value) {
        set("type", value);
        return this;
    }
}
