/*
 * Copies each header height reported through the vote index callback into the fragment's
 * mHeaderHeight, which OpenCmsScrollLogger prints.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.VoteIndexCallback;

class HeaderHeightListener implements VoteIndexCallback {
    final NewsOpenCmsFragment fragment;

    HeaderHeightListener(NewsOpenCmsFragment newsOpenCmsFragment) {
        this.fragment = newsOpenCmsFragment;
    }

    @Override
    public void onIndexChanged(int headerHeight) {
        this.fragment.mHeaderHeight = headerHeight;
    }
}
