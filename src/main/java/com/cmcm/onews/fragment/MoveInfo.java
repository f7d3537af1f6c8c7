/*
 * Holds one view holder's pending move as start and end coordinates, all fixed in the constructor,
 * for the item animator to read when it runs the move.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * One move that NewsItemAnimator runs: the holder and where it moves from and to.
 */
class MoveInfo {
    final RecyclerView.ViewHolder holder;
    final int fromX;
    final int fromY;
    final int toX;
    final int toY;

    MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
