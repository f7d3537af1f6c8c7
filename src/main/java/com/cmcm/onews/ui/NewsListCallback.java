/*
 * Callback that NewsListAdapter uses to decide whether to show every row and to report each item
 * it binds.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.model.NewsItem;

public interface NewsListCallback {
    public void onItemBound(NewsItem item);
    public boolean isExpanded();
}
