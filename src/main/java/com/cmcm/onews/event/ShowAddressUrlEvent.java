/*
 * Event wrapping one NewsItem as its address; the no-arg constructor leaves it null, so getAddress
 * can return null.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.NewsItem;

public class ShowAddressUrlEvent extends BaseEvent {

	private NewsItem address;

	@Override
	public String toString() {
		return String.format("EventShowAddressUrl");
	}

	public ShowAddressUrlEvent() {
		super();
	}

	public ShowAddressUrlEvent(NewsItem url) {
		super();
		this.address = url;

	}

	public NewsItem getAddress()
	{
	return this.address;	
	}
}
