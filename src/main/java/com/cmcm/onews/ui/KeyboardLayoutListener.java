package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final NewsOnePageVideoActivity activity;

    KeyboardLayoutListener(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every layout pass. The keyboardShown flag turns it into edge events, so the
        // callbacks and comment bar update fire once per change.
        if (activity.isKeyboardShown()) {
            if (!activity.keyboardShown) {
                activity.onKeyboardShown();
                activity.updateCommentBar();
            }
            activity.keyboardShown = true;
        } else {
            if (activity.keyboardShown) {
                activity.onKeyboardHidden();
                activity.updateCommentBar();
            }
            activity.keyboardShown = false;
        }
    }

}
