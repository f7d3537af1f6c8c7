/*
 * Receives slide progress from 1 to 0, drag state changes, and opened or closed once motion stops.
 */
package com.cmcm.onews.ui.swipe;

public interface SwipeListener {

	void onSlide(float slideOffset);

	void onOpened();

	void onClosed();

	void onStateChanged(int state);
}
