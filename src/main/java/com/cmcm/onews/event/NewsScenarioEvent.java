/*
 * Event pairing a news item with its scenario, both fixed at construction; it inherits BaseEvent's
 * toString.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class NewsScenarioEvent extends BaseEvent {
	private ONewsScenario scenario;
	private NewsItem news;

	public NewsScenarioEvent(NewsItem newsItem, ONewsScenario sc) {
		super();

		this.news = newsItem;
		this.scenario = sc;
	}

	public NewsItem getNews() {
		return news;
	}

	public ONewsScenario getScenario() {
		return scenario;
	}

}
