/*
 * Event holding its own copy of a match list.
 */
package com.cmcm.onews.event;

import java.util.ArrayList;
import java.util.List;

public class RefreshMatchEvent extends BaseEvent {
	private List matches = new ArrayList<>();

	public RefreshMatchEvent(List result) {
		// Copying means later edits to result don't reach listeners; a null result throws.
		this.matches.clear();
		this.matches.addAll(result);
	}

	@Override
	public String toString() {
		return String.format("EventRefreshMatch");
	}
	
	public List getMatches() {
		return matches;
	}
	

}
