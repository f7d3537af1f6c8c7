/*
 * Callback a list view uses to forward scroll events, scroll offset changes and size changes, and
 * to ask how many header and footer rows are invisible.
 */
package com.cmcm.onews.ui;

import android.widget.AbsListView;

public interface HeaderFooterCallback {
    int getInVisibleHeaderAndFooter();

    int getInVisibleHeaderAndFooterFromIndex(int i);

    void onScroll(AbsListView absListView, int i, int i2, int i3);

    void onScrollStateChanged(AbsListView absListView, int i);

    void onScrollY(int i, int i2, AbsListView absListView);

    void onSizeChanged();
}
