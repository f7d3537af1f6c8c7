/*
 * Handles a tap on the comment control of the video page: it scrolls the video fragment to the
 * comments, or opens the comment input when lastCommentId is 0.
 */
package com.cmcm.onews.ui;

import android.view.View;

class CommentScrollClickListener implements View.OnClickListener {
    final NewsOnePageVideoActivity activity;

    CommentScrollClickListener(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until the video fragment exists.
        if(activity.videoFragment == null) return;
        if(activity.lastCommentId == 0){
            activity.commentInput.requestFocus();
            activity.showKeyboard();
            return;
        }
        activity.videoFragment.scrollToComment();
    }
}
