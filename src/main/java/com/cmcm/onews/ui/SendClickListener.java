/*
 * Send button handler for the comment box: trimmed text of two characters or fewer is rejected
 * with a toast, otherwise it is posted through the activity, then the box is cleared and the
 * keyboard hidden.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.sdk.R;

class SendClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    SendClickListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onClick(View view) {
        String content = activity.commentInput.getText().toString().trim();
        // Example: "ok" is rejected and "yes" is sent; "  a  " trims to "a" and is rejected.
        if (content.length() <= 2) {
            activity.showToast(R.string.I);
            return;
        }
        if (activity.detailFragment != null) {
            activity.postComment(content);
        }
        // The box is cleared even when there is no detail fragment to post to.
        activity.commentInput.setText("");
        activity.hideKeyboard();
    }
}
