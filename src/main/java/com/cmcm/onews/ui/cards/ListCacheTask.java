/*
 * Sends comment-click reports for the given lists of items and positions. It uses a supplied
 * upack, the createDevloc003() scenario, no referral and a count of zero.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

final class ListCacheTask implements Runnable {

	final List items;
	final List positions;
	final String upack;

	ListCacheTask(List items, List positions, String upack) {
		this.items = items;
		this.positions = positions;
		this.upack = upack;
	}

	@Override
	public void run() {
		NewsReporter.sendCommentClicks(ONewsScenario.createDevloc003(), items, positions, upack, null, 0);
	}
}
