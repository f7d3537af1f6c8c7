/*
 * Click listener for header and footer rows that does nothing.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class NoopChannelClickListener implements View.OnClickListener {
    final ChannelAdapter adapter;

    NoopChannelClickListener(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
