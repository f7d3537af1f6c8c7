/*
 * Payload-free event that EventPoster.postShowSubscribeGuide sends, with a fixed label.
 */
package com.cmcm.onews.event;

public class ShowSubscribeGuideEvent extends BaseEvent {

	@Override
	public String toString() {
		return String.format("EventShowSubscribeGuide");
	}

}
