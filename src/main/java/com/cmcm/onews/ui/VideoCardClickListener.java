/*
 * Click handler for a video card: it starts playback through the adapter with the card and its
 * view holder, then reports the click through onCardClicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.ui.cards.NewsCardBase;
import com.cmcm.onews.ui.cards.VideoCard;
import com.cmcm.onews.ui.cards.VideoCardViewHolder;

class VideoCardClickListener implements View.OnClickListener {
    final NewsListAdapter2 adapter;
    final NewsCardBase card;
    final ImageViewHolder holder;

    VideoCardClickListener(NewsListAdapter2 cardAdapter, NewsCardBase newsCard, ImageViewHolder viewHolder) {
        adapter = cardAdapter;
        card = newsCard;
        holder = viewHolder;
    }

    @Override public void onClick(View v) {
        // Both casts throw ClassCastException unless the card is a VideoCard and the holder a
        // VideoCardViewHolder.
        adapter.playVideo((VideoCard) card, (VideoCardViewHolder) holder);
        NewsListAdapter2.onCardClicked(adapter, card);
    }
}
