/*
 * Keeps one process-wide last tap time in a volatile field, so a write on one thread is seen by
 * others.
 */
package com.cmcm.common;

/** The time of the user's last tap in the news lists. */
public class ClickTimeRecorder {
    private static final ClickTimeRecorder INSTANCE = new ClickTimeRecorder();
    private volatile long lastClickTime;

    public static ClickTimeRecorder getInstance() {
        return INSTANCE;
    }

    public void setLastClickTime(long time) {
        lastClickTime = time;
    }
}
