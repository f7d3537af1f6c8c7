/*
 * Finishes a first news load in the list fragment, and pending results replace the adapter data
 * and get lockscreen guides. If isTTL_Expired is set, which NewsListInitRunnable does for a merged
 * cache, the flag is cleared and a toast is shown. The toast uses the -100 refresh string for a
 * non-empty list, or an empty string otherwise. The debug result code, loadFirstFinish and
 * showGuide always follow.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.NewsResult;

import java.util.List;

class ShowLoadResultRunnable implements Runnable {

    final NewsListFragment fragment;
    final NewsResult result;
    final List items;

    ShowLoadResultRunnable(NewsListFragment newsListFragment, NewsResult newsResult, List items) {
        this.fragment = newsListFragment;
        this.result = newsResult;
        this.items = items;
    }

    @Override
    public void run() {
        if (result.pending) {
            fragment.mAdapter.setData(items);
            fragment.addNewsLockscreenGuideRemote(items);
        }
        if (fragment.isTTL_Expired) {
            fragment.isTTL_Expired = false;
            if (items != null
                    && !items.isEmpty()) {
                fragment.mCmPullToFreshView.showToast(fragment.getLoadRefreshString(-100));
            } else {
                fragment.mCmPullToFreshView.showToast("");
            }
        }
        fragment.showDebugResultCode(result);
        fragment.loadFirstFinish();

        fragment.showGuide();
    }
}
