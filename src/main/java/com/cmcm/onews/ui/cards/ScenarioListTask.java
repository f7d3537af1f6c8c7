/*
 * Sends comment clicks for the given lists of items and positions. It uses a referral from the
 * content id, the scenario converted by toType5() and a count of zero; the upack comes straight
 * from the constructor.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network.report.ReferInfo;

import java.util.List;

final class ScenarioListTask implements Runnable {

	final String upack;
	final String contentId;
	final ONewsScenario scenario;
	final List items;
	final List positions;

	/**
	 * The first constructor argument, named scenario, is stored as the upack field.
	 */
	ScenarioListTask(String scenario, String contentID, ONewsScenario onewsScenario, List items, List positions) {
		this.upack = scenario;
		this.contentId = contentID;
		this.scenario = onewsScenario;
		this.items = items;
		this.positions = positions;
	}

	@Override
	public void run() {
		String upack = this.upack;
		ReferInfo contentRefer = ReferInfo.ofContentId(contentId);
		NewsReporter.sendCommentClicks(scenario.toType5(), items, positions, upack, contentRefer, 0);
	}
}
