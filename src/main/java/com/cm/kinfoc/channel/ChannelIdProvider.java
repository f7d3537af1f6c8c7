/*
 * Lazily creates one shared provider, ignoring the context passed in, and answers the build's
 * default channel id from AppChannel, which is 1.
 */
package com.cm.kinfoc.channel;

import android.content.Context;

import com.cm.AppChannel;

/** The channel that this build was made for, before any install referrer. */
public class ChannelIdProvider {
    private static ChannelIdProvider instance;

    public static synchronized ChannelIdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelIdProvider();
        }
        return instance;
    }

    public int getChannelId() {
        return AppChannel.getDefaultChannelId();
    }
}
