/*
 * Page-type reports are built either through chained setters or through the static helpers, which
 * fill the content id from a NewsItem and send at once. The four-argument report delegates with an
 * empty category, and reportEvent reuses the stay key for the action's time.
 */
package com.cmcm.onews.dislike;

import com.cmcm.onews.model.NewsItem;

/** The type of page a user was on and for how long. */
public class ReportType extends BaseReport {
    /** The page tag of the comment page. */
    public static final String COMMENT_PAGE = "comment";
    /** The page tag when a page has none of its own. */
    public static final String SOURCE_DEFAULT = "";

    /** How long (seconds) news was on a page of the given type. */
    public static void report(int type, NewsItem news, long stay, String pageTag) {
        // Passes an empty category, so every report from this helper carries that key.
        report(type, news, stay, pageTag, "");
    }

    public static void report(int type, NewsItem news, long stay, String pageTag, String category) {
        ReportType report = new ReportType();
        report.setType(type);
        // A null item gives an empty content id instead of an exception.
        report.set("contentid", news == null ? "" : news.getContentId());
        // stay is a long here but an int in reportEvent; both end under the same key.
        report.set("stay", stay);
        report.set("pagetag", pageTag);
        report.set("category", category);
        report.report();
    }

    /** An action on a page of the given type that took time (seconds). */
    public static void reportEvent(int type, NewsItem news, int time, int action) {
        ReportType report = new ReportType();
        report.setType(type);
        report.set("contentid", news == null ? "" : news.getContentId());
        // The action's time goes under stay, so the one key holds durations from both helpers,
        // e.g. reportEvent(t, news, 5, a) sends stay 5.
        report.set("stay", time);
        report.setAction(action);
        report.report();
    }
    public ReportType() {
        super("newsrepublicus_pagetype");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "pagetype";
    }

    public ReportType setAction(int value) {
        set("action", value);
        return this;
    }

    public ReportType setConnectionType(int value) {
        set("connectiontype", value);
        return this;
    }

    public ReportType setElapsed(int value) {
        set("elapsed", value);
        return this;
    }

    public ReportType setIndex(int value) {
        set("index", value);
        return this;
    }

    public ReportType setMediaInfo(String value) {
        set("mediainfo", value);
        return this;
    }

    /**
     * networktype takes a short while connectiontype takes an int; they are separate keys.
     */
    public ReportType setNetworkType(short value) {
        set("networktype", value);
        return this;
    }

    public ReportType setPosition(int value) {
        set("position", value);
        return this;
    }

    public ReportType setSource(int value) {
        set("source", value);
        return this;
    }

    public ReportType setType(int value) {
        set("type", value);
        return this;
    }

    public ReportType setCount(int value) {
        set("count", value);
        return this;
    }
}
