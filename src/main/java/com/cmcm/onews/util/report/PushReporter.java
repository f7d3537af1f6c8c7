/*
 * Sends one NotificationReport per call to report. Each report carries the action code, the push
 * id given at construction and the current time in whole seconds.
 */
package com.cmcm.onews.util.report;

import android.content.Context;

import com.cmcm.onews.dislike.NotificationReport;

/**
 * Reports what happened to a push notification: opened, shown or dismissed.
 */
public class PushReporter {
    public static final int ACTION_OPEN = 1;
    public static final int ACTION_SHOW = 2;
    public static final int ACTION_DISMISS = 5;

    private final String pushId;

    /**
     * Only the push id is kept; the context is not stored.
     */
    public PushReporter(Context context, String pushId) {
        this.pushId = pushId;
    }

    public void report(int action) {
        // Click time is milliseconds divided by 1000 and cast to int, so the remainder is dropped:
        // 1999 ms becomes 1 second.
        new NotificationReport()
                .setAction(action)
                .setPushId(pushId)
                .setClickTime((int) (System.currentTimeMillis() / 1000L))
                .report();
    }
}
