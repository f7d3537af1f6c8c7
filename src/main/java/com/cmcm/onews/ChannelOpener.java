/*
 * Implements the SDK's ChannelFetcher by opening the subscription list screen for the requested
 * channel.
 */
package com.cmcm.onews;

import android.content.Context;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.sdk.ChannelFetcher;
import com.cmcm.onews.ui.NewsSubscribeListActivty;

class ChannelOpener implements ChannelFetcher {
	final MainEntry entry;
	ChannelOpener(MainEntry entry) {
		this.entry = entry;
	}
	@Override
	public void openChannel(Context context, ONewsChannel channel) {
		NewsSubscribeListActivty.openSubscribeList(context, channel);
	}
}
