/*
 * Event exposing a news list and an insert position; with only the implicit constructor, the
 * getters return null and 0.
 */
package com.cmcm.onews.event;

import java.util.List;

public class InsertNewsListToHotEvent extends BaseEvent {
	private List newsList;
	private int position;

	public List getNewsList() {
		return newsList;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public String toString() {
		return String.format("EventInsertNewsListToHot %s", super.toString());
	}

}
