/*
 * Process-wide event bus. send wraps an event in a Message and queues it on a dedicated
 * HandlerThread, where EventHandler hands it back to dispatch, which calls each registered
 * listener in turn. Delivery is therefore asynchronous and follows queue order, and listeners run
 * on that background thread rather than inside the sender's call.
 */
package com.cmcm.onews.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

public class EventManager {
	private static EventManager instance = null;

	HandlerThread thread;
	Handler handler;

	Collection listeners = null;

	private EventManager() {

		// asLifoQueue makes add push to the front, so dispatch visits the most recently added
		// listener first; the deque's weakly consistent iterator tolerates adds and removes during
		// dispatch.
		this.listeners = Collections
				.asLifoQueue(new LinkedBlockingDeque<EventListener>());

		this.ensureThread();

	}

	/**
	 * Creates and starts the thread only when either reference is null; getLooper blocks until the
	 * new thread's looper is ready, so handler is usable on return.
	 */
	public synchronized void ensureThread() {
		if (this.handler == null || this.thread == null) {

			this.thread = new HandlerThread("ONewsEventManager", 5);
			this.thread.start();

			this.handler = new EventHandler(this, thread.getLooper());
		}
	}

	public void addListener(EventListener lis) {
		// The contains check keeps each listener registered at most once.
		if (!this.listeners.contains(lis)) {
			this.listeners.add(lis);
		}

	}

	public void removeListener(EventListener lis) {
		try {
			this.listeners.remove(lis);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void dispatch(BaseEvent event) {
		Iterator it = this.listeners.iterator();

		EventListener listener = null;
		while (it.hasNext()) {
			listener = (EventListener) it.next();

			listener.onEvent(event);
		}
	}

	public static EventManager getInstance() {

		if (instance == null) {
			synchronized (EventManager.class) {
				if (instance == null) {
					instance = new EventManager();
				}
			}
		}

		return EventManager.instance;
	}

	/**
	 * Unlike BaseEvent.post, this does not stamp createdTime; the what code must match
	 * BaseEvent.isEventMessage or EventHandler drops the message.
	 */
	public void send(BaseEvent obj) {
		Message msg = Message.obtain();

		msg.what = 20140508;
		msg.obj = obj;

		this.handler.sendMessage(msg);
	}

}
