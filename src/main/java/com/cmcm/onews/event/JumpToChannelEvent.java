/*
 * Event exposing a channel id and a type byte; with only the implicit constructor they read null
 * and 0.
 */
package com.cmcm.onews.event;

public class JumpToChannelEvent extends BaseEvent {

	private String channelId;
	private byte channelType;

	@Override
	public String toString() {
		return String.format("EventJumpToChannel");
	}

	public String getChannelId() {
		return channelId;
	}

	public byte getChannelType() {
		return channelType;
	}

}
