package com.cmcm.onews.ui.widget;

/**
 * 投票回调
 */
public interface VoteDirectionCallback {

    /**
     * 投票状态变更
     *
     * @param direction
     */
    void onVoteChanged(VoteDirection direction);

}
