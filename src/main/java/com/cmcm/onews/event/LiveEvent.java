/*
 * Event wrapping one MatchInfo, given at construction and returned by getLive; toString omits it.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.sports.MatchInfo;

public class LiveEvent extends BaseEvent {

	private MatchInfo live;

	public LiveEvent(MatchInfo live) {
		super();
		this.live = live;
	}

	public MatchInfo getLive() {
		return this.live;
	}

	@Override
	public String toString() {
		return String.format("EventLive");
	}
	

}
