/*
 * Sends comment clicks for the given items and positions with the caller's scenario and upack
 * unchanged, no referral and a count of zero.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

final class ScenarioPostTask implements Runnable {

	final ONewsScenario scenario;
	final List items;
	final List positions;
	final String upack;

	ScenarioPostTask(ONewsScenario scenario, List items, List positions, String upack) {
		this.scenario = scenario;
		this.items = items;
		this.positions = positions;
		this.upack = upack;
	}

	@Override
	public void run() {
		NewsReporter.sendCommentClicks(scenario, items, positions, upack, null, 0);
	}
}
