/*
 * Forwards a retry tap to the bound ErrorStateCard's callback only when the holder's container
 * exists and is GONE and a callback is set; in any other state the click is ignored.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
  final ErrorStateViewHolder holder;
  final ErrorStateCard state;

  RetryClickListener(ErrorStateViewHolder holder, ErrorStateCard state) {
    this.holder = holder;
    this.state = state;
  }

  @Override
  public void onClick(View v) {
    if (holder.container != null && holder.container.getVisibility() == View.GONE && state.retryCallback != null) {
      state.retryCallback.onRetry();
    }
  }
}
