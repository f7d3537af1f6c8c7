/*
 * Implements the SDK's SessionListener by reading the GIF autoplay preference through
 * NewsSdkManager's static context, which must already be set.
 */
package com.cmcm.onews;

import com.cmcm.onews.sdk.SessionListener;
import com.cmcm.onews.util.NewsPreferences;

class SettingsChecker implements SessionListener {
	final MainEntry entry;
	SettingsChecker(MainEntry entry) {
		this.entry = entry;
	}
	@Override
	public boolean isAutoPlayGif() {
		return NewsPreferences.getInstance(NewsSdkManager.getContext()).isAutoPlayGif();
	}
}
