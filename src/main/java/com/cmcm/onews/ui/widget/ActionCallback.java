/*
 * Single-method hook whose onAction the caller defines.
 */
package com.cmcm.onews.ui.widget;

public interface ActionCallback {

    public abstract void onAction();
}
