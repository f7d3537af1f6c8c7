/*
 * Captures the activity and one event so that handleEvent can be called later as a Runnable.
 */
package com.cmcm.onews.ui.debug;

import com.cmcm.onews.event.BaseEvent;

class ShowItemRunnable implements Runnable {

	final NewsDebugSettingActivity activity;
	final BaseEvent item;

	ShowItemRunnable(NewsDebugSettingActivity activity, BaseEvent item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		activity.handleEvent(item);
	}
}
