/*
 * Watches global layouts of the video page to detect the soft keyboard opening or closing.
 */
package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final NewsOnePageVideoActivity activity;

    KeyboardLayoutListener(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // inputVisible holds the last seen state, so onKeyboardShown or onKeyboardHidden and
        // updateHint run only when the state changes, not on every layout pass.
        if (activity.isKeyboardVisible()) {
            if (!activity.inputVisible) {
                activity.onKeyboardShown();
                activity.updateHint();
            }
            activity.inputVisible = true;
        } else {
            if (activity.inputVisible) {
                activity.onKeyboardHidden();
                activity.updateHint();
            }
            activity.inputVisible = false;
        }
    }

}
