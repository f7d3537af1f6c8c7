/*
 * Root type for every event on the bus. post stamps a creation time and hands the event to the
 * EventManager singleton, and toString reports timing spans derived from three timestamps.
 */
package com.cmcm.onews.event;

import android.os.Message;

public class BaseEvent {

	/**
	 * A message qualifies only if its what code equals the one EventManager.send sets and its obj
	 * is a BaseEvent.
	 */
	public static boolean isEventMessage(Message msg) {
		return msg.what == 20140508 && msg.obj != null
				&& msg.obj instanceof BaseEvent;
	}

	protected long createdTime = 0;
	protected long startTime = 0;
	protected long endTime = 0;

	protected int priority = 0;

	public void post() {

		this.createdTime = System.currentTimeMillis();

		EventManager.getInstance().send(this);
	}

	@Override
	public String toString() {
		// Example: created 1000, started 1200, ended 1500 gives life 500, queue 200 and work 300;
		// fields left at 0 yield 0 or negative spans.
		return String.format("(:LIFE-TIME %d :IN-QUEUE %d :WORK-TIME %d)",
				(this.endTime - this.createdTime),
				(this.startTime - this.createdTime),
				(this.endTime - this.startTime));
	}

}
