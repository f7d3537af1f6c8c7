/*
 * Starts GIF playback once the news list is at rest. That happens when scrolling turns idle (state
 * 0), and when RecyclerView reports a zero scroll, which it does after a layout changes the
 * visible range without any movement.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;

class GifScrollListener extends RecyclerView.OnScrollListener {
    final NewsListFragment fragment;

    GifScrollListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == 0) {
            this.fragment.playGif();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dx == 0 && dy == 0) {
            this.fragment.playGif();
        }
    }
}
