/*
 * Single-method hook whose onRetry is called when a retry is requested.
 */
package com.cmcm.onews.ui.widget;

public interface RetryCallback {

    public abstract void onRetry();

}
