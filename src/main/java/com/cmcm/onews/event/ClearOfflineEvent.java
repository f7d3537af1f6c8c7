/*
 * Payload-free event that EventPoster.postClearOffline sends, with a fixed label.
 */
package com.cmcm.onews.event;

public class ClearOfflineEvent extends BaseEvent {

	@Override
	public String toString() {
		return String.format("EventClearOffline");
	}
	

}
