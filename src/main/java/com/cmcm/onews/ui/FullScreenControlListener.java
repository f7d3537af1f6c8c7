/*
 * Maps the two actions of a CommentActionListener onto full-screen playback. Confirming hides the
 * activity's controls through setControlsVisible(false), and cancelling exits full screen.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.ui.widget.CommentActionListener;

class FullScreenControlListener implements CommentActionListener {
    final NewsVideoFullScreenActivity activity;

    FullScreenControlListener(NewsVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        NewsVideoFullScreenActivity.setControlsVisible(activity, false);
    }

    @Override
    public void onCancel() {
        activity.exitFullScreen();
    }
}
