/*
 * Background task queued at the end of main-process setup. It starts Bootstrap, then registers the
 * config update receiver, the push listener and the ConfigRegistry listener, and refreshes network
 * state through NewsSdkManager's static context, which MainEntry has already set.
 */
package com.cmcm.onews;

import com.cmcm.base.Bootstrap;
import com.cmcm.push.ConfigRegistry;
import com.cmcm.config.NetworkState;
import com.cmcm.onews.util.PushManager;

class InitTask implements Runnable {
	final NewsSdkManager manager;
	InitTask(NewsSdkManager manager) {
		this.manager = manager;
	}
	@Override
	public void run() {
		Bootstrap.start();
		manager.registerConfigReceiver(MainEntry.getAppContext());
		PushManager.getInstance().registerPushListener();
		ConfigRegistry.getInstance().registerListener();
		NetworkState.getInstance(NewsSdkManager.context).refreshNetworkState();
	}
}
