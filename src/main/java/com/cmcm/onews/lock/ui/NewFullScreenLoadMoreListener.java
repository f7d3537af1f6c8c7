/*
 * Relays a refresh request from the list widget to the full-screen fragment's loadMore(true);
 * page-selection callbacks do nothing here.
 */
package com.cmcm.onews.lock.ui;

import com.cmcm.onews.lock.widget.RefreshListener;

class NewFullScreenLoadMoreListener implements RefreshListener {

    final NewFullScreenFragment fragment;

    NewFullScreenLoadMoreListener( NewFullScreenFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadMore( true );
    }

    @Override
    public void onPageSelected( int page ) {

    }
}
