package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.dislike.DislikeReport;

class ChannelClickListener2 implements View.OnClickListener {
    final ChannelItemHolder holder;
    final ChannelItem item;
    ChannelClickListener2(ChannelItemHolder holder, ChannelItem item) {
        this.holder = holder;
        this.item = item;

    }

    @Override
    public void onClick(View view) {
        // The row at adapter position 1 ignores clicks. The report type is read before the toggle: 3 for
        // deselecting, 2 for selecting.
        if(this.holder.getAdapterPosition() != 1) {
            new DislikeReport().setType(this.item.isSelected()?3:2).report();
            this.item.setSelected(!this.item.isSelected());
            this.holder.adapter.notifyItemChanged(this.holder.getAdapterPosition());
        }

    }

}
