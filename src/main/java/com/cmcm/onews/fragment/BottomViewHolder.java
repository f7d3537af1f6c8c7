/*
 * Holds the footer row of the channel list, the last position the channel adapter reports. It
 * styles that row's plus sign with the adapter's shared typeface.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import news.scanner.technology.locker.R;

public class BottomViewHolder extends RecyclerView.ViewHolder {
    final ChannelAdapter adapter;

    public BottomViewHolder(ChannelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ((TextView) itemView.findViewById(R.id.plus)).setTypeface(adapter.typeface);
    }
}
