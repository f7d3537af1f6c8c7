/*
 * Event exposing a news id, a scenario and a channel; with only the implicit constructor they read
 * null.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.ONewsScenario;

public class NewsBodyScenarioEvent extends BaseEvent {
	private String newsId;
	private ONewsScenario scenario;
	private String channel;

	public String getNewsId() {
		return newsId;
	}

	public ONewsScenario getScenario() {
		return scenario;
	}

	public String getChannel() {
		return channel;
	}

	@Override
	public String toString() {
		return String.format("EventNewsBody %s %s %s-> %s", super.toString(),
				this.newsId, this.channel, this.scenario.getHexCode());
	}

}
