/*
 * Event whose enabled flag stays false with only the implicit constructor.
 */
package com.cmcm.onews.event;

public class StateEvent extends BaseEvent {
	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}
}
