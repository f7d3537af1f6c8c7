/*
 * Event with a public viewMode int, 0 unless assigned, and a fixed toString label.
 */
package com.cmcm.onews.event;

public class InstaViewEvent extends BaseEvent {

	public int viewMode;

	@Override
	public String toString() {
		return String.format("EventInstaView");
	}

}
