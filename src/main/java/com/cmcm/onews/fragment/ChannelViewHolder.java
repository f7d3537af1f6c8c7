/*
 * Shows one channel row: name, formatted article count, icon and a tap handler. The channel
 * adapter calls bindChannel for each channel position.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.ONewsChannel;

import news.scanner.technology.locker.R;

/**
 * The view lookups are done once in the constructor so that rebinds on recycling only set
 * contents.
 */
public class ChannelViewHolder extends RecyclerView.ViewHolder {
    final ChannelAdapter adapter;
    private TextView nameView;
    private TextView numView;
    private TextView moreView;
    private AsyncImageView imageView;

    public ChannelViewHolder(ChannelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.channel_name);
        numView = (TextView) itemView.findViewById(R.id.channel_num);
        moreView = (TextView) itemView.findViewById(R.id.channel_more);
        imageView = (AsyncImageView) itemView.findViewById(R.id.item_img);
    }

    public void bindChannel(ONewsChannel channel) {
        nameView.setText(channel.getName());
        // The count text comes from formatArticleCount, so the string resource receives "100+",
        // "1" or the plain number.
        numView.setText(adapter.context.getString(R.string.onews_subscribed_articles_num, new Object[]{adapter.formatArticleCount(channel)}));
        moreView.setTypeface(adapter.typeface);
        // The default image is set before loadImage, so a recycled row does not keep showing the
        // previous channel's icon while the new one loads.
        imageView.setDefaultImageResId(R.drawable.onews_sdk_item_small_default);
        imageView.loadImage(channel.getIcon(), null);
        // A new listener is attached on every bind, replacing the one from the row's previous
        // channel.
        itemView.setOnClickListener(new ChannelClickListener(this, channel));
    }
}
