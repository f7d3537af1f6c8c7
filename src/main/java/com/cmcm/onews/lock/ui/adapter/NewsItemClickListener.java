package com.cmcm.onews.lock.ui.adapter;

import android.view.View;

import com.cmcm.onews.lock.widget.OpenDetailListener;
import com.cmcm.onews.ui.widget.NewsListItem;

/**
 * Opens the news item bound to a full-screen row when it is clicked or dragged up.
 */
class NewsItemClickListener implements View.OnClickListener, OpenDetailListener {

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

    @Override
    public void onOpenDetail() {
        holder.reportItemClick( item.getNewsItem() );
    }
}
