/*
 * Single-method hook that is called to trigger a refresh.
 */
package com.cmcm.onews.ui.widget;

public interface RefreshCallback {

    public abstract void onRefresh();
}
