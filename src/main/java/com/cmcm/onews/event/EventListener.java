/*
 * Callback that EventManager.dispatch invokes on its handler thread for each event.
 */
package com.cmcm.onews.event;

public interface EventListener {
	void onEvent(BaseEvent event);
}
