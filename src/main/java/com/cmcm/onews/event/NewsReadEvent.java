/*
 * Event naming a read news id within a scenario; only the scenario has a getter.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.ONewsScenario;

public class NewsReadEvent extends BaseEvent {

	private String newsId;
	private ONewsScenario scenario;

	public ONewsScenario getScenario() {
		return scenario;
	}

	@Override
	public String toString() {
		return String.format("EventNewsRead %s %s -> %s", super.toString(),
				this.scenario.getHexCode(), this.newsId);
	}

}
