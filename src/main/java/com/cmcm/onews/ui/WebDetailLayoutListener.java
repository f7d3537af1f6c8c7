/*
 * On every layout pass while the url edit text holds the input method, this detects the keyboard
 * appearing or disappearing. It calls enterEditMode or exitEditMode only on those transitions, and
 * uses activity.flag to remember the last keyboard state it saw.
 */
package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

class WebDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewsWebViewDetailActivity activity;

    WebDetailLayoutListener(NewsWebViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.inputMethodManager.isActive(activity.urlEditText)) {
            if (activity.isKeyboardShown()) {
                // Repeated layouts while the keyboard stays open do not re-enter edit mode,
                // because flag is already true.
                if (!activity.flag) {
                    activity.enterEditMode();
                }
                activity.flag = true;
            } else {
                if (activity.flag) {
                    activity.exitEditMode();
                }
                activity.flag = false;
            }
        }
    }
}
