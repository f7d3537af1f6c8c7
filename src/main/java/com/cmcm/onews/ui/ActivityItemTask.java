/*
 * Runnable that hands one stored event to the activity's onNewsEvent when run, so the delivery can
 * be posted and run later.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.event.BaseEvent;

class ActivityItemTask implements Runnable {
	final NewsBaseActivity activity;
	final BaseEvent item;

	ActivityItemTask(NewsBaseActivity activity, BaseEvent item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		activity.onNewsEvent(item);
	}
}
