/*
 * Receives count changes from a vote count callback and stores each value as the fragment's
 * mTopHeight.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.VoteCountListener;

class TopHeightListener implements VoteCountListener {
    final NewsOpenCmsFragment fragment;

    TopHeightListener(NewsOpenCmsFragment newsOpenCmsFragment) {
        this.fragment = newsOpenCmsFragment;
    }

    @Override
    public void onCountChanged(int topHeight) {
        this.fragment.mTopHeight = topHeight;
    }
}
