/*
 * Relays pull-to-refresh gestures to the album fragment, acting only on the UP direction; other
 * directions and the auto-refresh flag are ignored.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnPullRefreshListener;
import com.cmcm.onews.ui.widget.SwipeDirection;

/**
 * Pulling the album list down loads its first page again.
 */
class AlbumPullListener implements OnPullRefreshListener {
    final NewsAlbumFragment fragment;

    AlbumPullListener(NewsAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SwipeDirection dir, boolean fromAutoRefresh) {
        if (dir == SwipeDirection.UP) {
            fragment.refresh();
        }
    }
}
