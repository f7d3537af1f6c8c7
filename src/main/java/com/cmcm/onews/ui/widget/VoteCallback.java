package com.cmcm.onews.ui.widget;

/**
 * 点赞的回调
 */
public interface VoteCallback {

    /**
     * 重置点赞
     */
    void onReset();

}
