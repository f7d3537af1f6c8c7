/*
 * Every refresh reported through RefreshCallback asks the list fragment to play its GIFs.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.RefreshCallback;

class GifPlayCallback implements RefreshCallback {

    final NewsListFragment fragment;

    GifPlayCallback(NewsListFragment newsListFragment) {
        this.fragment = newsListFragment;
    }

    @Override
    public void onRefresh() {
        fragment.playGif();
    }
}
