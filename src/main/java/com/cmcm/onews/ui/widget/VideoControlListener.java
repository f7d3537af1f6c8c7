/*
 * Callback for control visibility changes, play requests and fullscreen toggles.
 */
package com.cmcm.onews.ui.widget;

public abstract interface VideoControlListener {

	public abstract void onVisibilityChanged(boolean visible);

	public abstract void onPlay();

	public abstract void onFullscreenChanged(boolean fullscreen);

}
