/*
 * When the album adapter holds no items, it ends the refresh, switches the album view to its empty
 * state, and picks the message and image by whether a network is connected.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.util.NetworkUtils;

import news.scanner.technology.locker.R;

class AlbumEmptyRunnable implements Runnable {
    final NewsAlbumFragment owner;

    AlbumEmptyRunnable(NewsAlbumFragment newsAlbumFragment) {
        owner = newsAlbumFragment;
    }

    @Override
    public void run() {
        // The check runs only on an empty adapter. Any item at all leaves the view as it is.
        if (owner.mAdapter.getItemCount() == 0) {
            owner.refreshFinish();
            // setDisplayedChild(1) shows the second child of mAlbum.
            owner.mAlbum.setDisplayedChild(1);
            // Connected gives the list_empty_r3 text and list_no_data image. Not connected gives
            // list_empty_r2 and list_wifierror. The return keeps the second pair from overwriting
            // the first.
            if (NetworkUtils.isActiveNetworkConnected(NewsSdkManager.getContext())) {
                owner.mErrorR2.setText(R.string.onews__list_empty_r3);
                owner.mError.setImageResource(R.drawable.onews__list_no_data);
                return;
            }
            owner.mErrorR2.setText(R.string.onews__list_empty_r2);
            owner.mError.setImageResource(R.drawable.onews__list_wifierror);
        }
    }
}
