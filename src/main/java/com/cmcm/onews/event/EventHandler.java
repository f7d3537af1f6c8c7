/*
 * Handler bound to the manager's looper thread. It forwards each event message to
 * EventManager.dispatch and drops any other message.
 */
package com.cmcm.onews.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class EventHandler extends Handler {
	final EventManager manager;

	EventHandler(EventManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (BaseEvent.isEventMessage(msg)) {
			this.manager.dispatch((BaseEvent) msg.obj);
		}
	}
}
