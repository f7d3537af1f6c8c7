/*
 * Payload-free event that EventPoster.postConsoleChange sends, with a fixed label.
 */
package com.cmcm.onews.event;

public class ConsoleChangeEvent extends BaseEvent {

	@Override
	public String toString() {
		return String.format("EventConsoleChange");
	}

}
