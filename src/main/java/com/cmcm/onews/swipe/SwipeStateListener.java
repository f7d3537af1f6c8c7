package com.cmcm.onews.swipe;

/**
 * 监听item拖动状态.
 *
 * @see {@link SwipeCallback#b(android.support.v7.widget.RecyclerView.ViewHolder, int)}
 */
public interface SwipeStateListener {

    /**
     * Item 被选择了，拖动事件开始回调.
     */
    void onSelected();

    /**
     * Item 不被选择了，拖动事件结束回调.
     */
    void onClear();
}
