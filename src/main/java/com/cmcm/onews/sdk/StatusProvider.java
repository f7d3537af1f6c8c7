/*
 * Host callbacks: two read and store a keyword string per Context, and two take no Context.
 */
package com.cmcm.onews.sdk;

import android.content.Context;

/** Keeps the ids of the channels the user picked, for the SDK. */
public interface StatusProvider {
    String getKeyword(Context context);

    void saveKeyword(Context context, String keyword);

    void initCrashMonitor();

    boolean isEnabled();
}
