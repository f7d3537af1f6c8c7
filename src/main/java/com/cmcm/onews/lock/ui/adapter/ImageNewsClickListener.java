/*
 * Click handler for an image news row: it passes the row's wrapped NewsItem to the holder, which
 * opens the article through the news manager.
 */
package com.cmcm.onews.lock.ui.adapter;

import android.view.View;

import com.cmcm.onews.ui.widget.NewsListItem;

class ImageNewsClickListener implements View.OnClickListener {

    final ImageNewsViewHolder holder;
    final NewsListItem item;

    ImageNewsClickListener( ImageNewsViewHolder holder, NewsListItem item ) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick( View view ) {
        holder.reportItemClick( item.getNewsItem() );
    }
}
