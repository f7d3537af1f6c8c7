package com.cmcm.onews.swipe;

/**
 * 监听item移动.
 *
 * @see {@link SwipeCallback#b(android.support.v7.widget.RecyclerView, 
 * android.support.v7.widget.RecyclerView.ViewHolder, android.support.v7.widget.RecyclerView.ViewHolder)}
 */
public interface ItemMoveListener {

    /**
     * Item移动回调方法.
     * @param from 原始位置
     * @param to 目标位置
     */
    boolean onItemMove(int from, int to);
}
