/*
 * Shows the first batch of news in the list fragment, after splicing the items in mItemList into
 * items at mInsertPosiiton. A CacheResult is shown at once. A merged, non-empty cache then sets
 * isTTL_Expired and schedules DelayedRefreshRunnable after 450 ms; otherwise the guide and the
 * push refresh follow. A LoadResult goes to delayShowTTL_ExpiredFirst, delayed 1000 ms when a
 * cache was shown as expired.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.CacheResult;
import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.NewsResult;

import java.util.List;

class NewsListInitRunnable implements Runnable {

    final NewsListFragment fragment;
    final List items;
    final NewsResult result;

    NewsListInitRunnable(NewsListFragment fragment, List list, NewsResult newsResult) {
        this.fragment = fragment;
        this.items = list;
        this.result = newsResult;
    }

    @Override
    public void run() {

        if (fragment.mItemList != null && !fragment.mItemList.isEmpty()) {
            // mInsertPosiiton must lie between 0 and items.size(), or List.addAll throws
            // IndexOutOfBoundsException.
            this.items.addAll(fragment.mInsertPosiiton, fragment.mItemList);
        }
        if (result instanceof CacheResult) {
            fragment.mAdapter.setData(items);
            fragment.initNewsDivider();
            fragment.addNewsLockscreenGuideRemote(items);
            fragment.initNewsLockscreenGuide(items);
            fragment.showNewsList();
            if (((CacheResult) result).isMerged()
                    && items != null
                    && !items.isEmpty()) {
                fragment.isTTL_Expired = true;
                fragment.mHandler.postDelayed(new DelayedRefreshRunnable(this), 450L);
            } else {
                fragment.showGuide();
                fragment.freshHotFromPush();
            }
        } else if (result instanceof LoadResult) {
            fragment.delayShowTTL_ExpiredFirst(result, items, fragment.isTTL_Expired ? 1000L : 0L);
        }
    }
}
