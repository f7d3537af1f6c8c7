/*
 * Payload-free event whose toString returns a fixed label for logging.
 */
package com.cmcm.onews.event;

public class CheckCricketMatchEvent extends BaseEvent {

	@Override
	public String toString() {
		return String.format("EventCheckCricketMatch");
	}

}
