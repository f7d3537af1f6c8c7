/*
 * Event carrying one CityInfo as its body, set at construction.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.CityInfo;

public class NewsBodyEvent extends BaseEvent {

	private CityInfo newsBody;

	public NewsBodyEvent(CityInfo newsBody) {
		super();
		this.newsBody = newsBody;
	}

	public CityInfo getNewsBody() {
		return newsBody;
	}

	@Override
	public String toString() {
		return String.format("EventNewsBody %s %s -> %s", super.toString(),
				this.newsBody.getCode(), this.newsBody.getGid());
	}

}
