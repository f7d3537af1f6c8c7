package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.ActionCallback;

/**
 * Starts the refresh through the pull-to-refresh view rather than through fragment.refresh().
 */
class RefreshListener implements ActionCallback {
    final NewsAlbumFragment fragment;
    RefreshListener(NewsAlbumFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onAction() {
        fragment.mCmPullToFreshView.startRefreshIfNeeded();
    }
}
