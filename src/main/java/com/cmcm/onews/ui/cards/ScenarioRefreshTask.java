/*
 * Passes a scenario and a list of items straight to NewsReporter.reportChannels when run.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

final class ScenarioRefreshTask implements Runnable {

	final ONewsScenario scenario;
	final List items;

	ScenarioRefreshTask(ONewsScenario scenario, List items) {
		this.scenario = scenario;
		this.items = items;
	}

	@Override
	public void run() {
		NewsReporter.reportChannels(scenario, items);
	}
}
