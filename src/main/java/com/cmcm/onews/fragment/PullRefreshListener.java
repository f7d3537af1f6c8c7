/*
 * Action callback that asks the fragment's pull-to-refresh view to start a refresh;
 * startRefreshIfNeeded decides whether one actually starts.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.ActionCallback;

class PullRefreshListener implements ActionCallback {
    final NewsOpenCmsFragment fragment;

    PullRefreshListener(NewsOpenCmsFragment newsOpenCmsFragment) {
        this.fragment = newsOpenCmsFragment;
    }

    @Override
    public void onAction() {
        this.fragment.mCmPullToFreshView.startRefreshIfNeeded();
    }
}
