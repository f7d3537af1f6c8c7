/*
 * Forwards a tap on the footer's retry button to the holder, which notifies the listener and shows
 * loading.
 */
package com.cmcm.onews.lock.ui.adapter;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final IllegalNetworkViewHolder holder;

    RetryClickListener( IllegalNetworkViewHolder holder ) {
        this.holder = holder;
    }

    @Override
    public void onClick( View view ) {
        holder.onRetryClicked();
    }
}
