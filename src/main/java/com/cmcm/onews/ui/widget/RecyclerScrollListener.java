/*
 * Relays scroll-state changes from a RecyclerView to the owning CmRecyclerView. When scrolling
 * comes to rest (the idle state), the view's scrollListener field gets onAction(), if it is set.
 * Every other state is ignored.
 */
package com.cmcm.onews.ui.widget;

import android.support.v7.widget.RecyclerView;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    final CmRecyclerView recyclerView;

    RecyclerScrollListener(CmRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE :
                if(this.recyclerView.scrollListener != null){
                    this.recyclerView.scrollListener.onAction();
                }
                break;
            default:
                break;
        }
    }
}
