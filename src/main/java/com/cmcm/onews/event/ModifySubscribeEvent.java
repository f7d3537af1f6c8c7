/*
 * Event carrying the subscribed flag passed to EventPoster.postModifySubscribe; toString adds
 * BaseEvent's timing spans.
 */
package com.cmcm.onews.event;

public class ModifySubscribeEvent extends BaseEvent {
	private boolean subscribed = false;

	public ModifySubscribeEvent(boolean subscribed) {
		super();
		this.subscribed = subscribed;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	@Override
	public String toString() {
		return String.format("EventModifySubcribeEvent %s", super.toString());
	}
}
