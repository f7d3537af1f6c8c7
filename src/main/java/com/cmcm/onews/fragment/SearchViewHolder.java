/*
 * Holds the search header at position 0 of the channel list. It binds no data, and the adapter
 * gives it only a do-nothing click listener.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    final ChannelAdapter adapter;

    public SearchViewHolder(ChannelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
