/*
 * Event pairing a scenario with the news list loaded for it; the list is stored by reference, not
 * copied.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

public class NewsListEvent extends BaseEvent {

	private ONewsScenario scenario;
	private List newsList;

	public NewsListEvent(ONewsScenario sc, List list) {
		super();

		this.scenario = sc;
		this.newsList = list;
	}

	public ONewsScenario getScenario() {
		return scenario;
	}

	public List getNewsList() {
		return newsList;
	}

	@Override
	public String toString() {
		return String
				.format("EventNewsBody %s %s -> %s", super.toString(), this.scenario.getHexCode(), String.valueOf(this.newsList.size()));
	}

}
