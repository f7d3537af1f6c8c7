package com.cmcm.onews.lock.ui.adapter;

import android.view.View;

import com.cmcm.onews.ui.widget.NewsListItem;

/**
 * Opens the news item bound to a full-screen row when it is clicked.
 */
class NewsItemClickListener implements View.OnClickListener {

    final NewsItemViewHolder holder;
    final NewsListItem item;

    NewsItemClickListener( NewsItemViewHolder holder, NewsListItem item ) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick( View view ) {
        holder.reportItemClick( item.getNewsItem() );
    }
}
