/*
 * Applies a live-blog fetch result to NewsLiveBlogFragment. The fragment's upack is updated first
 * for every result. A CacheResult is shown at once, while a LoadResult is handed to the fragment
 * with a one-second delay. Any other result type changes only the upack.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.CacheResult;
import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.ui.widget.SwipeDirection;

import java.util.List;

class ApplyNewsResultRunnable implements Runnable {
    final NewsLiveBlogFragment fragment;
    final NewsResult newsResult;
    final List newsList;

    ApplyNewsResultRunnable(NewsLiveBlogFragment fragment, NewsResult newsResult, List newsList) {
        this.fragment = fragment;
        this.newsResult = newsResult;
        this.newsList = newsList;
    }

    @Override
    public void run() {
        fragment.setUpack(fragment.getUpack(newsResult));
        if (newsResult instanceof CacheResult) {
            fragment.mAdapter.setData(newsList);
            fragment.showNewsList();
            // An upward refresh starts only when the cache gave at least one item; a null or empty
            // cache shows the list without starting one.
            if (newsList != null && !newsList.isEmpty() && newsList.size() > 0) {
                fragment.mCmPullToFreshView.refresh(SwipeDirection.UP);
            }
        } else if (newsResult instanceof LoadResult) {
            fragment.delayShowTTL_ExpiredFirst(newsResult, newsList, 1000L);
        }
    }
}
