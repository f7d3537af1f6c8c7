/*
 * Handles a click on one list row. The click is dropped when the holder has no adapter position,
 * and the content id is logged when the card has news. In selection mode the row's checkbox is
 * toggled. Otherwise the article is opened, the card marked top, the CMS screen started when
 * applicable, and the card recorded in the adapter's preview and click maps.
 */
package com.cmcm.onews.collect;

import android.app.Activity;
import android.view.View;

import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.ui.cards.NewsCardBase;
import com.cmcm.onews.ui.cards.NewsCardHolder;
import com.cmcm.onews.ui.cards.SearchVideoViewHolder;

class ItemClickListener implements View.OnClickListener {
    final NewsListAdapter adapter;
    final ImageViewHolder holder;
    final NewsCardBase item;
    final int position;
   
    ItemClickListener(NewsListAdapter adatper,
            ImageViewHolder holder,  NewsCardBase item, int position) {
        this.adapter = adatper;
        this.holder = holder;
        this.item = item;
        this.position = position;     
    }


    @Override
    public void onClick(View v) {
        // -1 from getAdapterPosition() means no usable position, so the click is dropped.
        int _pos =holder.getAdapterPosition();
        if( _pos==-1 ){
            return ;
        }
        if(item.getNewsItem() != null){
            adapter.logEvent("点击新闻\tcontentid\t"+item.getNewsItem().getContentId(), 102);
        }
        // Selection uses the position captured at bind time, while opening uses the holder's
        // current position _pos. In selection mode, holders other than the two checkbox types do
        // nothing.
        if (adapter.isSelectionMode()) {         	
             if( holder instanceof NewsCardHolder){
                 adapter.toggleSelection((NewsCardHolder)holder,position);
             }else if (holder instanceof SearchVideoViewHolder) {
                 adapter.toggleSelection((SearchVideoViewHolder)holder,position);
            }
       } else {
            // The adapter's context is cast to Activity, so the adapter must be built with an
            // Activity context.
            adapter.onItemClick(_pos, (Activity)adapter.mContext);
            item.setTop(true);
            adapter.openCmsIfNeeded(item);
            adapter.cacheDisplayedItem(item);
       }
    }

}
