/*
 * When a recycled row holds the card that the video player is showing, the player is released so
 * playback does not continue in a reused view.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;

import com.cmcm.onews.ui.cards.NewsCardBase;
import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;

/**
 * A row that scrolls away with the playing video takes the player with it.
 */
class LiveBlogRecyclerListener implements RecyclerView.RecyclerListener {
    final NewsLiveBlogFragment fragment;

    LiveBlogRecyclerListener(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // A negative layout position, meaning the holder no longer maps to an item, skips the
        // lookup, so getItem is never called with -1.
        NewsCardBase card = position < 0 ? null : fragment.mAdapter.getItem(position);
        if (card != null && CmVideoPlayerManager.getInstance().isCurrent(card)) {
            CmVideoPlayerManager.getInstance().release();
        }
    }
}
