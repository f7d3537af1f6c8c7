/*
 * Event exposing a url; toString prints it after the timing spans.
 */
package com.cmcm.onews.event;

public class NewsUrlEvent extends BaseEvent {

	private String url;

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return String.format("EventNewsBody %s-> %s", super.toString(),
				this.url);
	}

}
