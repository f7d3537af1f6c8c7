/*
 * Posted to the background thread during main-process setup; it only calls
 * AppSettings.getInstance, which moves that first access off the main thread.
 */
package com.cmcm.onews;

import com.cmcm.onews.util.AppSettings;

class StatisticsTask implements Runnable {
	final NewsSdkManager manager;
	StatisticsTask(NewsSdkManager manager) {
		this.manager = manager;
	}
	@Override
	public void run() {
		AppSettings.getInstance();
	}
}
