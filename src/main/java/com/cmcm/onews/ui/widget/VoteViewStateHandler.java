/*
 * Keeps vote state for a vote view in its loaded flag. vote notifies the listener, animates the
 * panel, sets the horizontal view's state and marks the view voted, while reset only clears the
 * flag.
 */
package com.cmcm.onews.ui.widget;

class VoteViewStateHandler implements VoteStateHandler {

    final OnewsVoteView voteView;

    VoteViewStateHandler(OnewsVoteView voteView) {
        this.voteView = voteView;
    }

    @Override
    public void vote(VoteDirection direction) {
        // 触发回调
        if (voteView.voteListener != null) {
            voteView.voteListener.onVoteChanged(direction);
        }

        // 播放动画
        voteView.animatePanel(direction);

        // 设置状态
        voteView.horizontalVoteView.setState(direction);

        // 设置已点赞
        voteView.loaded = true;
    }

    @Override
    public void reset() {
        // Reset changes only the flag that isVoted reads; the panel and the horizontal view keep
        // whatever state vote gave them.
        voteView.loaded = false;
    }

    @Override
    public boolean isVoted() {
        return voteView.loaded;
    }

}
