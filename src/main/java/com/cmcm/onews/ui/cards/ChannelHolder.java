/*
 * Binds a ChannelCard's channel into a list row: the name, a follow icon that shows whether the
 * channel is saved, and the channel icon when images are enabled. The subscribed flag and
 * followIcon are package-visible because FollowClickListener, created fresh on every bind, flips
 * them when tapped.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.sdk.R;

public class ChannelHolder extends ImageViewHolder {
  /**
   * Mirrors the follow icon: true shows R.drawable.r, false shows R.drawable.q. Set on bind and
   * toggled by FollowClickListener.
   */
  boolean subscribed;
  final ImageView followIcon;
  private final AsyncImageView thumbnail;
  private final TextView nameView;
  private final TextView countView;

  public ChannelHolder(View view) {
    super(view);
    thumbnail = (AsyncImageView) view.findViewById(R.id.cf);
    followIcon = (ImageView) view.findViewById(R.id.bW);
    nameView = (TextView) view.findViewById(R.id.cs);
    countView = (TextView) view.findViewById(R.id.cl);
  }

  @Override public void bind(NewsCardBase newsCard, boolean withImage, 
      boolean isReuse, boolean isInLoadedPages, 
      boolean isInFirstScreen, boolean lastVisibleIsChanged, ImageLoader.ImageListener imageLoader) {
    super.bind(newsCard, withImage, isReuse, isInLoadedPages, isInFirstScreen, lastVisibleIsChanged, imageLoader);
    ChannelCard card = (ChannelCard) newsCard;
    ONewsChannel channel = card.channel;

    nameView.setText(channel.getName());
    // Read again on every bind because a recycled holder may still carry the previous channel's
    // state.
    subscribed = ONewsChannel.isChannelSaved(channel);
    if (subscribed) {
      followIcon.setImageResource(R.drawable.r);
    } else {
      followIcon.setImageResource(R.drawable.q);
    }
    if (withImage) {
      thumbnail.loadImage(channel.getIcon(), imageLoader);
    }
    followIcon.setOnClickListener(new FollowClickListener(this, card, channel));
  }
}
