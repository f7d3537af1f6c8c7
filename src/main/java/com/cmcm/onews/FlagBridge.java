/*
 * Implements the SDK's WebListener by reading and writing the shared AppState flag, which
 * NewsSdkManager resets to false during main-process setup.
 */
package com.cmcm.onews;

import com.cmcm.onews.sdk.WebListener;
import com.cmcm.state.AppState;

class FlagBridge implements WebListener {
	final MainEntry entry;
	FlagBridge(MainEntry entry) {
		this.entry = entry;
	}
	@Override
	public boolean getFlag() {
		return AppState.getInstance().getFlag();
	}
	@Override
	public void setFlag(boolean ca) {
		AppState.getInstance().setFlag(ca);
	}
}
