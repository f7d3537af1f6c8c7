/*
 * Calls the pull view's startRefreshIfNeeded when the action fires; whether a refresh starts is
 * decided there.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.ActionCallback;

class PullRefreshCallback implements ActionCallback {
    final NewsLiveBlogFragment fragment;

    PullRefreshCallback(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.mCmPullToFreshView.startRefreshIfNeeded();
    }
}
