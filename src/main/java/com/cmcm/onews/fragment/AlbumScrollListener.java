/*
 * Logs RecyclerView scroll events of the album list under the "NewsAlbumFragment" tag: on each
 * state change, whether the list went idle, and on each scroll, the vertical delta.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;

import com.cmcm.onews.sdk.SdkLog;

class AlbumScrollListener extends RecyclerView.OnScrollListener {
    final NewsAlbumFragment owner;

    AlbumScrollListener(NewsAlbumFragment newsAlbumFragment) {
        owner = newsAlbumFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // Logs a true or false for whether the new state equals SCROLL_STATE_IDLE, for example
        // "newState == RecyclerView.SCROLL_STATE_IDLE:true".
        SdkLog.logWithTag("NewsAlbumFragment", new StringBuilder(
        		"newState == RecyclerView.SCROLL_STATE_IDLE:").append(i == RecyclerView.SCROLL_STATE_IDLE).toString());
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // i2 is the vertical scroll delta. A downward scroll of 12 px logs "dy:12".
        SdkLog.logWithTag("NewsAlbumFragment", new StringBuilder(
        		"dy:").append(i2).toString());
        if (owner.mActivityReference != null && owner.mActivityReference.get() == null) {
        }
    }
}
