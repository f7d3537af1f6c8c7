package com.cmcm.onews;

import com.cmcm.onews.sdk.MenuListener;
import com.cmcm.state.AppState;

/**
 * Pass-through to AppState for the SDK's menu check.
 */
class MessageStateChecker implements MenuListener {
	final MainEntry entry;
	MessageStateChecker(MainEntry entry) {
		this.entry = entry;
	}
	@Override
	public boolean checkMessageState() {
		return AppState.getInstance().checkMessageState();
	}
}
