package com.cmcm.onews.sdk;

/** The host's channel list, as the SDK hands it out. */
public interface ChannelManager {
}
