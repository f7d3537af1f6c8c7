/*
 * Runs on every layout pass but acts only when the keyboard's state differs from the stored
 * inputShown, so repeated layouts with an unchanged keyboard cause no work.
 */
package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

/**
 * Follows the soft keyboard: the comment input opens with it and closes when it goes.
 */
class OnReproterListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewsLiveBlogActivity activity;

    OnReproterListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        boolean shown = activity.isKeyboardShown();
        if (shown != activity.inputShown) {
            // Storing the new state first means a layout caused by showInput or hideInput sees no
            // change and does not act again.
            activity.inputShown = shown;
            if (shown) {
                activity.showInput();
                activity.updateReplyHint();
            } else {
                activity.hideInput();
            }
        }
    }
}
