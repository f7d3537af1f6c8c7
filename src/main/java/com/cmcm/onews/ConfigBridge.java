/*
 * Implements the SDK's StatusProvider. Keyword reads and writes go to ChannelConfigManager, crash
 * monitor setup is delegated to MainEntry, which unregisters every callback held in
 * CallbackRegistry, and isEnabled is fixed at false.
 */
package com.cmcm.onews;

import android.content.Context;

import com.cmcm.onews.configmanger.ChannelConfigManager;
import com.cmcm.onews.sdk.StatusProvider;

class ConfigBridge implements StatusProvider {
	final MainEntry entry;
	ConfigBridge(MainEntry entry) {
		this.entry = entry;
	}
	@Override
	public String getKeyword(Context context) {
		return ChannelConfigManager.getInstance(context).getKeyword();
	}
	@Override
	public void saveKeyword(Context context, String ss) {
		ChannelConfigManager.getInstance(context).saveKeyword(ss, false, (byte) 29);
	}
	@Override
	public void initCrashMonitor() {
		MainEntry.getInstance().initCrashMonitor();
	}
	@Override
	public boolean isEnabled() {
		return false;
	}
}
