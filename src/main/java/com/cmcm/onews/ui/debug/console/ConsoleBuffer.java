/*
 * Keeps console messages in an array list that every method guards with the object's lock, so adds
 * and reads from different threads do not interleave.
 */
package com.cmcm.onews.ui.debug.console;

import java.util.ArrayList;
import java.util.List;

/**
 * The console's messages, oldest first; past its capacity the oldest go. A capacity of 0 or less
 * keeps every message.
 */
public class ConsoleBuffer {
	private final int capacity;
	private final List<ConsoleMessage> messages = new ArrayList<ConsoleMessage>();

	public ConsoleBuffer(int capacity) {
		this.capacity = capacity;
	}

	public synchronized int size() {
		return messages.size();
	}

	public synchronized ConsoleMessage get(int index) {
		return messages.get(index);
	}

	public synchronized void add(ConsoleMessage message) {
		messages.add(message);
		// One removal per add is enough because the list grows by one at a time; with capacity 3,
		// the fourth add drops the first message.
		if (capacity > 0 && messages.size() > capacity) {
			messages.remove(0);
		}
	}

	/** A copy that later adds do not change. */
	public synchronized ConsoleBuffer snapshot() {
		ConsoleBuffer copy = new ConsoleBuffer(capacity);
		// The copy has the same capacity and its own list, so later adds to either buffer leave
		// the other's size and order alone.
		copy.messages.addAll(messages);
		return copy;
	}
}
