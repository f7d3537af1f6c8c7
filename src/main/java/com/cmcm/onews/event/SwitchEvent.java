/*
 * Event carrying a boolean given at construction, read back by isEnabled.
 */
package com.cmcm.onews.event;

public class SwitchEvent extends BaseEvent {

	private boolean enabled;

	public SwitchEvent(boolean flag) {
		super();
		this.enabled = flag;
	}

	public boolean isEnabled() {
		return enabled;

	}
}
