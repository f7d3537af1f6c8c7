/*
 * Tap handler that casts a vote through the circle vote view's click listener and then plays the
 * stat view's click animation.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

/**
 * 投票按钮点击监听器
 */
class VoteClickListener implements View.OnClickListener {

    final OnewsCircleVoteView voteView;

    VoteClickListener(OnewsCircleVoteView voteView) {
        this.voteView = voteView;
    }

    @Override
    public void onClick(View v) {
        // With no listener, or with a vote already cast, the tap is ignored and no animation
        // plays.
        if (voteView.clickListener == null
                || voteView.clickListener.isVoted()) {
            return;
        }

        voteView.clickListener.vote(voteView.voteStateListener);

        voteView.statView.playClickAnimation();
    }
}
