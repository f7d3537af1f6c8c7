/*
 * Shows one channel row of the editing list. bindChannel reads the item at the holder's adapter
 * position and styles the row by selection state. It then attaches a click listener that toggles
 * selection and a touch listener on the drag handle. Position 1, the first row after the header,
 * is locked: its drag handle is hidden and its check mark shows a locked label.
 */
package com.cmcm.onews.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.swipe.SwipeStateListener;

import news.scanner.technology.locker.R;

public class ChannelItemHolder extends RecyclerView.ViewHolder implements SwipeStateListener {

    public TextView nameView;
    public AsyncImageView imageView;
    public TextView selectView;
    public TextView dragView;
    public View dividerView;
    final ChannelEditAdapter adapter;

    public ChannelItemHolder(final ChannelEditAdapter adater, View itemView) {
        super(itemView);
        this.adapter = adater;
        itemView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.nameView = (TextView) itemView.findViewById(R.id.text);
        this.imageView = (AsyncImageView) itemView.findViewById(R.id.image);
        this.dragView = (TextView) itemView.findViewById(R.id.drager);
        this.selectView = (TextView) itemView.findViewById(R.id.selecter);
        this.dividerView = itemView.findViewById(R.id.top_divider);

        if (adater.typeface != null) {
            this.selectView.setTypeface(adater.typeface);
            this.dragView.setTypeface(adater.typeface);
        }
    }

    public void bindChannel() {
        // The adapter position read here is the position onBindViewHolder is binding, so the item
        // matches the row being shown.
        ChannelItem channel = adapter.channels.get(this.getAdapterPosition());
        this.nameView.setText(channel.getName());
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so a hidden handle or check mark still keeps
        // its layout space.
        ChannelEditAdapter.setVisibilityIfChanged(this.dragView, this.getAdapterPosition() == 1?4:0);
        ChannelEditAdapter.setVisibilityIfChanged(this.selectView, channel.isSelected()?0:4);
        ChannelEditAdapter.setTextColorIfChanged(this.nameView, channel.isSelected()?-14606047:-1893654239);
        if(this.getAdapterPosition() == 1) {
            this.selectView.setText(R.string.onews_new_channel_locked);
            this.selectView.setTextColor(1375731712);
        } else {
            this.selectView.setText(R.string.onews_new_channel_checked);
            this.selectView.setTextColor(ContextCompat.getColor(adapter.context, R.color.onews_news_main_color));
        }
        String iconUrl = channel.getIconUrl();
        imageView.setDefaultImageResId(R.drawable.icon_channel_default);
        imageView.loadImage(iconUrl, null);
        // Unselected channels show their icon at half opacity.
        ViewCompat.setAlpha(this.imageView, channel.isSelected()?1.0F:0.5F);
        // New listeners are attached on every bind so they refer to the item this reused holder
        // now shows.
        this.itemView.setOnClickListener(new ChannelClickListener2(this, channel));
        this.dragView.setOnTouchListener(new ChannelTouchListener(this));
    }

    @Override
    public void onSelected() {
        // The top divider is visible only while the row is in the selected swipe state.
        this.dividerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClear() {
        this.dividerView.setVisibility(View.GONE);
    }
}
