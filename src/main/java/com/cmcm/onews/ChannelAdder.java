/*
 * Implements the NewsLoader add hook by handing each channel to ONewsChannel.addChannelAsync.
 */
package com.cmcm.onews;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.sdk.NewsLoader;

/**
 * Adds a channel to the user's channels.
 */
class ChannelAdder implements NewsLoader {
	@Override
	public void addChannel(ONewsChannel channel) {
		ONewsChannel.addChannelAsync(channel);
	}
}
