/*
 * Callback the adapter hands to each holder; footer rows call it when retry is tapped.
 */
package com.cmcm.onews.lock.ui.adapter;

public interface RetryListener {
    void onRetry();
}
