package com.cmcm.onews.ui.widget;

/**
 * 投票的方向
 */
public enum VoteDirection {
    /**
     * Passed to the vote callback and to the horizontal bar's state.
     */
    LEFT, // 左
    RIGHT // 右
}
