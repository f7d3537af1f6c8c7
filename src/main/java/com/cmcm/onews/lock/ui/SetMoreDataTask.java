/*
 * Runnable posted by setMoreData: for an offline LoadResult it adds the offline placeholder
 * through handleNetWorChange, which posts a further task; otherwise it appends the page's items to
 * the adapter.
 */
package com.cmcm.onews.lock.ui;

import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.util.NewsUtils;

import java.util.List;

class SetMoreDataTask implements Runnable {
    final BaseNewLockFragment fragment;
    final LoadResult result;

    SetMoreDataTask(BaseNewLockFragment fragment, LoadResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        List newsItems = NewsUtils.toItemList(result.getItems());
        if (result.isOffline()) {
            fragment.handleNetWorChange(false);
        } else {
            fragment.mNewLockAdapter.addItems(newsItems);
        }

    }
}
