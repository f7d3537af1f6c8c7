/*
 * Holds back news insertion while the list moves. Each scroll-state change records in
 * mIsHotListScrollIdle whether the list is idle (state 0). Once the list is idle, every item
 * waiting in mInsertNewsList is inserted in order through insertNews.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;

import com.cmcm.onews.model.NewsItem;

import java.util.List;

class InsertNewsScrollListener extends RecyclerView.OnScrollListener {

    final NewsListFragment fragment;

    InsertNewsScrollListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        fragment.mIsHotListScrollIdle = newState == 0;
        if (fragment.mIsHotListScrollIdle && fragment.mInsertNewsList != null && fragment.mInsertNewsList.size() > 0) {
            for (NewsItem item : (List<NewsItem>) fragment.mInsertNewsList) {
                this.fragment.insertNews(null, item);
            }
            // The queue is cleared after the loop, so the same items are not inserted again on the
            // next idle state.
            fragment.mInsertNewsList.clear();
        }
    }
}
