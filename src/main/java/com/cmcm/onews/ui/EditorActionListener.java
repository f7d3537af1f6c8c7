/*
 * Opens the URL from the page's input when the keyboard's search action fires, and leaves other
 * actions to default handling.
 */
package com.cmcm.onews.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final NewsOnePageDetailActivity activity;

    EditorActionListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH; returning false lets the text view run its default
        // behaviour.
        if (actionId != 3) {
            return false;
        }
        activity.openUrlFromInput();
        return true;
    }
}
