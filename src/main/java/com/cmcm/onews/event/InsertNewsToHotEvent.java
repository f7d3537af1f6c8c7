/*
 * Event pairing a news item with a target item, both set by the constructor and read through
 * getters; EventPoster.postInsertNewsToHot sends it.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.NewsItem;

public class InsertNewsToHotEvent extends BaseEvent {
	private NewsItem newsItem;
	private NewsItem targetItem;

	public InsertNewsToHotEvent(NewsItem newsItem, NewsItem targetItem) {
		super();
		this.newsItem = newsItem;
		this.targetItem = targetItem;
	}

	public NewsItem getNewsItem() {
		return newsItem;
	}

	public NewsItem getTargetItem() {
		return targetItem;
	}

	/**
	 * Neither item appears in the output, only the label and timing spans.
	 */
	@Override
	public String toString() {
		return String.format("EventInsertNewsToHot %s", super.toString());
	}

}
