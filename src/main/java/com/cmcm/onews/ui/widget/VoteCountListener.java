package com.cmcm.onews.ui.widget;

/**
 * 投票回调
 */
public interface VoteCountListener {

    /**
     * 投票状态变更
     *
     * @param clickNumber
     */
    void onCountChanged(int clickNumber);

}
