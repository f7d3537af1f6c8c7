/*
 * A single-method hook that ErrorStateCard holds and RetryClickListener calls when a retry is
 * requested.
 */
package com.cmcm.onews.ui.cards;

public interface RetryCallback {
  void onRetry();
}
