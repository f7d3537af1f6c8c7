/*
 * Confirming shows the comment panel and records that in the static commentPanelShown flag, which
 * all NewsVideoActivity instances share. Cancelling exits the video.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.ui.widget.CommentActionListener;

class VideoControlListener implements CommentActionListener {
    final NewsVideoActivity activity;

    VideoControlListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showCommentPanel();
        NewsVideoActivity.commentPanelShown = true;
    }

    @Override
    public void onCancel() {
        activity.exitVideo();
    }
}
