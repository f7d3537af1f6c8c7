/*
 * State queries and controls that OnewsManager forwards to when a controller is set.
 */
package com.cmcm.onews.sdk;

public interface StateController {

	void setLevel(int level);

	boolean isActive();

	void pause();

	boolean isReady();

	boolean isRunning();

	void resume();

}
