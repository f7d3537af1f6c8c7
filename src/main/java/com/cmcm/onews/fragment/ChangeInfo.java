/*
 * A plain data holder for one change: the animator passes it to listeners such as
 * ChangeFadeOutListener, which read oldHolder; all fields are package-visible and mutable.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * One change that NewsItemAnimator runs: the holder that leaves, the one that comes, and where
 * the item moves from and to.
 */
class ChangeInfo {
    RecyclerView.ViewHolder oldHolder;
    RecyclerView.ViewHolder newHolder;
    int fromX;
    int fromY;
    int toX;
    int toY;

    ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX,
               int toY) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
