/*
 * A process-wide singleton that gathers one session's counts and time spans behind synchronized
 * methods, so list, article and video code on any thread can record into it. Each span has a start
 * set only while it is 0 and an end moved on every event, giving first and last times. Getters
 * expose the raw values and build comma-joined extra strings. resetTracking zeroes everything and
 * restarts the screen clock; saveTracking only restarts the screen clock.
 */
package com.cmcm.onews.dislike;

import com.cmcm.onews.model.NewsItem;

/**
 * Follows one session of reading, for the reports sent when the app leaves the screen: the news
 * list (when it was seen, how many items, how many opened), the time in front, the time spent in
 * articles and videos, and related news. Times are in milliseconds since 1970, durations in
 * seconds. resetTracking starts a new session.
 */
public class ReadTimeReporter {
    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static final ReadTimeReporter INSTANCE = new ReadTimeReporter();

    private int exposureCount;
    private int pushCount;
    private int openedCount;
    /**
     * 0 means no list item has been shown yet in this session.
     */
    private long feedStartTime;
    private long feedEndTime;
    private long screenStartTime;
    private long screenEndTime;
    /**
     * Start of reading, back-dated by the first reported duration; see markRead.
     */
    private long readStartTime;
    private long readEndTime;
    private long normalSeconds;
    private long instaViewSeconds;
    private long videoSeconds;
    private long nuclearVideoSeconds;
    private long relatedStartTime;
    private long relatedEndTime;
    private int relatedShown;
    private int relatedClicked;

    /**
     * Private so every caller shares INSTANCE; running resetTracking here gives the screen clock
     * its first start.
     */
    private ReadTimeReporter() {
        resetTracking();
    }

    public static ReadTimeReporter getInstance() {
        return INSTANCE;
    }

    /** A news item of the list was shown. */
    public synchronized void track(NewsItem item, boolean resumed) {
        long now = System.currentTimeMillis();
        // Only the first item of a session sets the start; later ones move only the end, e.g.
        // items at t=1000 and t=5000 give start 1000 and end 5000.
        if (feedStartTime == 0) {
            feedStartTime = now;
        }
        feedEndTime = now;
        exposureCount++;
    }

    public synchronized void onCardHidden(NewsItem item, boolean collectMode) {
        feedEndTime = System.currentTimeMillis();
    }

    public synchronized void onNewsOpened(String contentId) {
        openedCount++;
    }

    public synchronized void reportReadTime(NewsItem item, boolean online) {
        // Counted as an open, like onNewsOpened, and it also stretches the list's end time.
        openedCount++;
        feedEndTime = System.currentTimeMillis();
    }

    /** An item of an article's related list was shown. */
    public synchronized void report(String contentId) {
        // Same as reportRelatedShow; the lock is re-entrant, so the nested synchronized call does
        // not block.
        reportRelatedShow(contentId);
    }

    public synchronized void reportRelatedShow(String contentId) {
        markRelated();
        relatedShown++;
    }

    public synchronized void reportRelatedClick(String contentId) {
        markRelated();
        relatedClicked++;
    }

    private void markRelated() {
        long now = System.currentTimeMillis();
        if (relatedStartTime == 0) {
            relatedStartTime = now;
        }
        relatedEndTime = now;
    }

    /** A screen of the app was left after so many seconds in front. */
    public synchronized void recordReadTime(long seconds) {
        screenEndTime = System.currentTimeMillis();
    }

    public synchronized void addReadTime(long seconds) {
        addNormalTime(seconds);
    }

    public synchronized void addNormalTime(long seconds) {
        normalSeconds += markRead(seconds);
    }

    public synchronized void addInstaViewTime(long seconds) {
        instaViewSeconds += markRead(seconds);
    }

    public synchronized void addVideoTime(long seconds) {
        videoSeconds += markRead(seconds);
    }

    public synchronized void addNuclearVideoTime(long seconds) {
        nuclearVideoSeconds += markRead(seconds);
    }

    /**
     * Shared by the four add methods: it returns seconds for the caller to add to its own total,
     * and on the first call back-dates the start by that duration. E.g. a first call at now=100000
     * with 30 seconds gives readStartTime 70000 and readEndTime 100000; a later call moves only
     * the end.
     */
    private long markRead(long seconds) {
        long now = System.currentTimeMillis();
        if (readStartTime == 0) {
            readStartTime = now - seconds * 1000L;
        }
        readEndTime = now;
        return seconds;
    }

    public synchronized int getExposureCount() {
        return exposureCount;
    }

    public synchronized int getPushCount() {
        return pushCount;
    }

    public synchronized long getFeedStartTime() {
        return feedStartTime;
    }

    public synchronized long getFeedEndTime() {
        return feedEndTime;
    }

    /**
     * E.g. 12 items shown and 3 opened gives "shown=12,opened=3".
     */
    public synchronized String getFeedExtra() {
        return "shown=" + exposureCount + ",opened=" + openedCount;
    }

    public synchronized long getScreenStartTime() {
        return screenStartTime;
    }

    public synchronized long getScreenEndTime() {
        return screenEndTime;
    }

    /** When the session's reading of articles and videos began; 0 when there was none. */
    public synchronized long getLastTaskTime() {
        return readStartTime;
    }

    public synchronized long getLastTaskEndTime() {
        return readEndTime;
    }

    public synchronized String getLastTaskExtra() {
        return "normal=" + normalSeconds + ",instaview=" + instaViewSeconds + ",video=" + videoSeconds
                + ",nuclear=" + nuclearVideoSeconds;
    }

    /** When related news were first seen in the session; 0 when there were none. */
    public synchronized long getPendingTime() {
        return relatedStartTime;
    }

    public synchronized long getPendingEndTime() {
        return relatedEndTime;
    }

    public synchronized String getPendingExtra() {
        return "shown=" + relatedShown + ",clicked=" + relatedClicked;
    }

    /** Starts a new session. */
    public synchronized void resetTracking() {
        exposureCount = 0;
        pushCount = 0;
        openedCount = 0;
        feedStartTime = 0;
        feedEndTime = 0;
        // Unlike the other spans the screen one never starts at 0: a new session counts from now,
        // with end equal to start until recordReadTime moves it.
        screenStartTime = System.currentTimeMillis();
        screenEndTime = screenStartTime;
        readStartTime = 0;
        readEndTime = 0;
        normalSeconds = 0;
        instaViewSeconds = 0;
        videoSeconds = 0;
        nuclearVideoSeconds = 0;
        relatedStartTime = 0;
        relatedEndTime = 0;
        relatedShown = 0;
        relatedClicked = 0;
    }

    /** The session was reported and reset; the screen in front keeps its start. */
    public synchronized void saveTracking() {
        // Moves only the screen start to now; every count and the other spans keep their values.
        screenStartTime = System.currentTimeMillis();
    }
}
