/*
 * Puts news rows and the offline footer under one type, so a list adapter can switch on
 * getViewType. The private constructor means rows come only from wrap, with type 1, and
 * createOfflineItem, with type 2 and no news item.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.model.NewsItem;

/**
 * A row of the lock-screen news list: a news item (view type 1) or the offline footer (view
 * type 2).
 */
public class NewsListItem {
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_OFFLINE = 2;

    private final NewsItem newsItem;
    private final int viewType;

    private NewsListItem(NewsItem newsItem, int viewType) {
        this.newsItem = newsItem;
        this.viewType = viewType;
    }

    public static NewsListItem wrap(NewsItem item) {
        // No null check here: a null item still gives a news-type row.
        return new NewsListItem(item, TYPE_NEWS);
    }

    public static NewsListItem createOfflineItem() {
        // The footer carries no news item, so getNewsItem returns null for it.
        return new NewsListItem(null, TYPE_OFFLINE);
    }

    public static boolean isFooter(NewsListItem item) {
        // This check is null-safe, and a null row counts as not a footer.
        return item != null && item.viewType == TYPE_OFFLINE;
    }

    public NewsItem getNewsItem() {
        return newsItem;
    }

    public int getViewType() {
        return viewType;
    }
}
