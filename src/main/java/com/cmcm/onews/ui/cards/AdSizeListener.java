/*
 * Callback that receives an ad row's measured width and height in pixels.
 */
package com.cmcm.onews.ui.cards;

public interface AdSizeListener {
	void onSizeChanged(int width, int height);
}
