/*
 * Payload-free event; toString gives only a fixed name.
 */
package com.cmcm.onews.event;

public class ImageConfigEvent extends BaseEvent {

	@Override
	public String toString() {
		return String.format("EventImageConfig");
	}
}
