/*
 * Posts the typed comment when its trimmed text is longer than two characters; otherwise it shows
 * a toast and keeps the text.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.sdk.R;

class CommentSendClickListener implements View.OnClickListener {
    final NewsOnePageVideoActivity activity;

    CommentSendClickListener(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.commentInput.getText().toString().trim();
        // Example: "ok " trims to 2 characters and is rejected, while "yes" is posted.
        if(text.length() <= 2){
            activity.showToast(R.string.I);
            return;
        }
        activity.postComment(text);
        // The input is cleared after postComment, which has already received the captured text.
        activity.commentInput.setText("");
        activity.hideKeyboard();
    }
}
