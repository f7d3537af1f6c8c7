/*
 * Every static entry point funnels into send, which builds one news-action report with action,
 * content id, extra and source and sends it at once. The overloads differ only in how they get the
 * id, from a NewsItem through idOf or directly, and in the defaults they pass: an empty extra and
 * source 0 when none is given. The chained instance setters serve callers that need the other
 * keys.
 */
package com.cmcm.onews.dislike;

import com.cmcm.onews.model.NewsItem;

/**
 * What the user did with an article: the action code, the article, an extra text and where the
 * page was opened from (its view source).
 */
public class ReportHelper extends BaseReport {
    /** An ad in the detail page was shown, or opened. */
    public static final int AD_SHOW = 30;
    public static final int AD_OPEN = 31;

    public ReportHelper() {
        super("newsrepublicus_newsaction");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "newsaction";
    }

    public ReportHelper setAction(int action) {
        set("action", action);
        return this;
    }

    public ReportHelper setContentId(String contentId) {
        set("contentid", contentId);
        return this;
    }

    public ReportHelper setClickType(int clickType) {
        set("clicktype", clickType);
        return this;
    }

    public ReportHelper setType(int type) {
        set("type", type);
        return this;
    }

    public ReportHelper setTag(String tag) {
        set("tag", tag);
        return this;
    }

    public ReportHelper setSelectedIndex(int index) {
        set("selected", index);
        return this;
    }

    /**
     * Extra and source go through the inherited set because no public setters exist for them; the
     * chain starts with action and content id.
     */
    private static void send(int action, String contentId, String extra, int source) {
        ReportHelper report = new ReportHelper().setAction(action).setContentId(contentId);
        report.set("extra", extra);
        report.set("source", source);
        report.report();
    }

    private static String idOf(NewsItem news) {
        // A null item gives an empty content id rather than an exception, so every NewsItem
        // overload still sends a report.
        return news == null ? "" : news.getContentId();
    }

    public static void report(int action, NewsItem news) {
        send(action, idOf(news), "", 0);
    }

    /**
     * The byte source widens to int in send, so a negative byte stays negative.
     */
    public static void report(int action, String contentId, String extra, byte source) {
        send(action, contentId, extra, source);
    }

    public static void reportAction(int action, String contentId) {
        send(action, contentId, "", 0);
    }

    public static void reportAction(int action, NewsItem news) {
        send(action, idOf(news), "", 0);
    }

    public static void reportAction(int action, String contentId, String extra, byte source) {
        send(action, contentId, extra, source);
    }

    public static void reportActionWithExtra(int action, String contentId, String extra, byte source) {
        send(action, contentId, extra, source);
    }

    public static void reportEvent(int action, String contentId, String extra, byte source) {
        send(action, contentId, extra, source);
    }

    /** The article's comment button: source 2 when the page was opened from a shortcut. */
    public static void reportNewsAction(int action, NewsItem news, boolean fromShortcut) {
        // E.g. from a shortcut the source is 2, otherwise 1; never the default 0 that the other
        // overloads use.
        send(action, idOf(news), "", fromShortcut ? 2 : 1);
    }

    public static void reportOption(int action, String contentId) {
        send(action, contentId, "", 0);
    }

    /** A related article: 1 shown, 2 failed to load. */
    public static void reportRelated(String contentId, int state) {
        // Action 40 marks a related article's state, and the state number travels as text in
        // extra, e.g. state 2 sends extra "2".
        send(40, contentId, String.valueOf(state), 0);
    }

    public static void reportWithExtra(int action, NewsItem news, String extra, byte source) {
        send(action, idOf(news), extra, source);
    }

    public static void reportWithParam(int action, NewsItem news, String param) {
        send(action, idOf(news), param, 0);
    }
}
