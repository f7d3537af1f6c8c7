/*
 * Receives a scroll position together with the velocity and whether touch is active.
 */
package com.cmcm.onews.ui;

public interface ScrollChangeListener {
	void onPositionChanged(int oldY, float velocity, boolean isTouching);
}
