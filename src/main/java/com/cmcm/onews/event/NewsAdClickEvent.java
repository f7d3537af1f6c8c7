/*
 * Event pairing a clicked news item with its scenario, both read through getters.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class NewsAdClickEvent extends BaseEvent {

	private NewsItem newsItem;
	private ONewsScenario scenario;

	@Override
	public String toString() {
		return String.format("EventNewsAdClick %s -> %s",
				this.scenario.getHexCode(), this.newsItem.getContentId());
	}

	public NewsItem getNewsItem() {
		return newsItem;
	}

	public ONewsScenario getScenario() {
		return scenario;
	}
}
