/*
 * Callback contract for two events: layout is ready, and two integer values changed.
 */
package com.cmcm.onews.ui.widget;

public abstract interface DimensionListener {

	public abstract void onLayoutReady();

	public abstract void onSizeChanged(int i, int j);
}
