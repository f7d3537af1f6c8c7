/*
 * Payload-free event that EventPoster.postLockerScreenOpen sends; toString returns its class name.
 */
package com.cmcm.onews.event;

public class LockerScreenOpenEvent extends BaseEvent {
	@Override
	public String toString() {
		return "LockerScreenOpenEvent";
	}
}
