/*
 * Passes the circle vote view's reset callback on to its click listener, resetting that listener
 * only when one is set.
 */
package com.cmcm.onews.ui.widget;

class VoteCallbackAdapter implements VoteCallback {

    final OnewsCircleVoteView voteView;

    VoteCallbackAdapter(OnewsCircleVoteView voteView) {
        this.voteView = voteView;
    }

    @Override
    public void onReset() {
        if (voteView.clickListener != null) {
            voteView.clickListener.reset();
        }
    }
}
