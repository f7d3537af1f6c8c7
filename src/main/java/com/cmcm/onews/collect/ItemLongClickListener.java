/*
 * Handles a long press by putting the adapter into edit mode and toggling the pressed row at its
 * bind-time position. Returning true consumes the event, so no click follows the long press.
 */
package com.cmcm.onews.collect;

import android.view.View;

import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.ui.cards.NewsCardHolder;
import com.cmcm.onews.ui.cards.SearchVideoViewHolder;

class ItemLongClickListener implements View.OnLongClickListener {
    final NewsListAdapter adapter;
    final ImageViewHolder holder;
    final int position;

    ItemLongClickListener(NewsListAdapter adatper,
            ImageViewHolder holder,  int position) {
        this.adapter = adatper;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        
        // Edit mode is entered before the toggle, so the subclass has already switched on
        // selection and shown the delete window when the count is reported.
        adapter.onEnterEditMode();
        if( holder instanceof NewsCardHolder){
            adapter.toggleSelection((NewsCardHolder)holder,position);
        }else if (holder instanceof SearchVideoViewHolder) {
            adapter.toggleSelection((SearchVideoViewHolder)holder,position);
       }
        return true;
    }

}
