/*
 * Reports the build's channel id and version as fixed constants, both 1; getChannel and
 * getDefaultChannelId return the same value, which ChannelIdProvider reads.
 */
package com.cm;

/** The distribution channel and version that this build reports. */
public class AppChannel {
    private static final int DEFAULT_CHANNEL_ID = 1;
    private static final int VERSION = 1;

    /** The channel this build was made for; an install referrer may replace it later. */
    public static int getChannel() {
        return DEFAULT_CHANNEL_ID;
    }

    public static int getDefaultChannelId() {
        return DEFAULT_CHANNEL_ID;
    }

    public static int getVersion() {
        return VERSION;
    }
}
