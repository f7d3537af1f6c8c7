/*
 * Looks up the upack from storage through a scenario copy and builds a referral from the content
 * id. It then sends comment clicks for the items and positions with the scenario converted by
 * toType4() and a count of zero.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network.report.ReferInfo;
import com.cmcm.onews.storage.NewsStorage;

import java.util.List;

final class ScenarioSyncTask implements Runnable {

	final ONewsScenario scenario;
	final String contentId;
	final List items;
	final List positions;

	ScenarioSyncTask(ONewsScenario scenario, String contentId, List items, List pisitions) {
		this.scenario = scenario;
		this.contentId = contentId;
		this.items = items;
		this.positions = pisitions;
	}

	@Override
	public void run() {
		// The copy serves only the lookup; toType4() below is called on the original scenario
		// field.
		ONewsScenario upackScenario = ONewsScenario.copy(this.scenario);
		String upack = NewsStorage.getInstance().queryHeader(upackScenario).getUpack();
		ReferInfo contentRefer = ReferInfo.ofContentId(contentId);
		NewsReporter.sendCommentClicks(scenario.toType4(), items, positions, upack, contentRefer, 0);
	}
}
