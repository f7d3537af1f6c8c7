/*
 * Runs after the retry delay to stop the footer's loading animation and show the notice and retry
 * button again.
 */
package com.cmcm.onews.lock.ui.adapter;

class RetryDelayedRunnable implements Runnable {

    final IllegalNetworkViewHolder holder;

    RetryDelayedRunnable( IllegalNetworkViewHolder holder ) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.setLoading( false );
        holder.setRetryVisible( true );
    }
}
