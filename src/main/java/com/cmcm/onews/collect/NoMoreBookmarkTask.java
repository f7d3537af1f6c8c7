/*
 * Handles reaching the end of the bookmarks. When the load-more card's getSourceText is true, a
 * short toast is shown first. The card then stops loading and collapses, and the adapter is
 * refreshed so the footer redraws.
 */
package com.cmcm.onews.collect;

import android.widget.Toast;

import news.scanner.technology.locker.R;

class NoMoreBookmarkTask implements Runnable {
    final NewsCollectFragment fragment;

    NoMoreBookmarkTask(NewsCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
          if (fragment.mLoadMoreItem.getSourceText()) {
            Toast.makeText(fragment.getContext(),
                          R.string.onews_no_more_bookmark,
                          Toast.LENGTH_SHORT).show();
            
           }
           fragment.mLoadMoreItem.setLoading(false);
           fragment.mLoadMoreItem.setExpanded2(false);
           fragment.mAdapter.notifyDataSetChanged();
          
           
    }
}
