/*
 * Runs on every layout pass of the detail page to detect the soft keyboard opening and closing,
 * using the activity's sharing flag to remember the previous state so each transition fires its
 * callbacks once. On opening it tells either the comment input or the URL bar that it gained
 * focus; on closing it reverses that.
 */
package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewsOnePageDetailActivity activity;

    GlobalLayoutListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onGlobalLayout() {
        if (activity.isKeyboardShown()) {
            // Runs only on the first layout with the keyboard up; later passes find sharing
            // already true.
            if (!activity.sharing) {
                if (activity.inputMethodManager.isActive(activity.commentInput)) {
                    activity.onInputFocused();
                } else if (activity.hasUrlBar() && activity.inputMethodManager.isActive(activity.urlInput)) {
                    // The fragment's root margin is hidden while the URL input has focus and
                    // restored when the keyboard closes.
                    if (!(activity.isFinishing() || activity.detailFragment == null)) {
                        activity.detailFragment.isHideRootMargin(true);
                    }
                    activity.onUrlFocused();
                }
            }
            activity.sharing = true;
            return;
        }
        if (activity.sharing) {
            if (activity.inputMethodManager.isActive(activity.commentInput)) {
                activity.onInputUnfocused();
            } else if (activity.hasUrlBar()) {
                if (!(activity.isFinishing() || activity.detailFragment == null)) {
                    activity.detailFragment.isHideRootMargin(false);
                }
                activity.onUrlUnfocused();
            }
        }
        activity.sharing = false;
    }
}
