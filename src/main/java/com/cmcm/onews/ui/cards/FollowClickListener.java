/*
 * Toggles a channel's follow state when its icon is tapped. With no Wi-Fi or mobile connection it
 * only calls openChannel with message R.string.aA and changes nothing. Otherwise it flips the
 * icon, the channel's selected flag and the holder's subscribed flag at once, while the save or
 * removal runs asynchronously. Following also calls openChannel with message R.string.aB.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.NetworkUtils;

class FollowClickListener implements View.OnClickListener {

  final ChannelHolder holder;
  final ChannelCard item;
  final ONewsChannel channel;

  FollowClickListener(ChannelHolder holder, ChannelCard item, ONewsChannel channel) {
    this.holder = holder;
    this.item = item;
    this.channel = channel;
  }

  @Override
  public void onClick(View v) {
    if (!NetworkUtils.isWifiOrMobileConnected(holder.itemView.getContext())) {
      item.openChannel(holder.itemView, holder.itemView.getContext()
          .getString(R.string.aA));
    } else {
      if (holder.subscribed) {
        holder.followIcon.setImageResource(R.drawable.q);
        channel.setSelected(!channel.isSelected());
        ONewsChannel.removeChannelAsync(channel);
        holder.subscribed = !holder.subscribed;
      } else {
        holder.followIcon.setImageResource(R.drawable.r);
        item.openChannel(holder.itemView, holder.itemView.getContext()
            .getString(R.string.aB));
        channel.setSelected(!channel.isSelected());
        ONewsChannel.addChannelAsync(channel);
        holder.subscribed = !holder.subscribed;
      }
    }
  }

}
