/*
 * Applies loaded album data to the fragment. A non-empty list sets the action bar and the adapter
 * data. The click report and showNewsList then run whether or not there was data.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.NewsResult;

import java.util.List;

class AlbumLoadRunnable implements Runnable {
    final NewsAlbumFragment fragment;
    final List list;
    final NewsResult update;
    AlbumLoadRunnable(NewsAlbumFragment fragment, List list, NewsResult update){
        this.fragment = fragment;
        this.list = list;
        this.update = update;

    }

    @Override
    public void run() {
        if(this.list != null && !this.list.isEmpty()) {
            this.fragment.initActionBar(this.list);
            this.fragment.mAdapter.setData(this.list);
        }
        this.fragment.gcmClickReport(this.update);
        this.fragment.showNewsList();
    }

}
