/*
 * Payload-free event; toString returns a constant name for logging.
 */
package com.cmcm.onews.event;

public class DetailAdEvent extends BaseEvent {

	@Override
	public String toString() {
		return String.format("EventDetailAd");
	}

}
