/*
 * Holds the header row of the channel-editing list. It keeps its adapter and accepts swipe-state
 * callbacks without reacting to them.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.onews.swipe.SwipeStateListener;

public class ChannelHeaderHolder extends RecyclerView.ViewHolder implements SwipeStateListener {

    final ChannelEditAdapter adapter;

    public ChannelHeaderHolder(ChannelEditAdapter channelEditAdapter, View itemView) {
        super(itemView);
        this.adapter = channelEditAdapter;
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onClear() {

    }
}
