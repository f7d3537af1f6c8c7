/*
 * Click listener that checks and posts the live blog's trimmed comment text, then clears the input
 * and closes the keyboard.
 */
package com.cmcm.onews.ui;

import android.view.View;

import news.scanner.technology.locker.R;

/**
 * Sends the live blog's comment; like the article page, text of two characters or fewer is refused.
 */
class LiveBlogSendClickListener implements View.OnClickListener {
    final NewsLiveBlogActivity activity;

    LiveBlogSendClickListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.inputEdit.getText().toString().trim();
        // Measured after trimming: " ab " becomes "ab", length 2, and is refused, while "abc" is
        // posted.
        if (text.length() <= 2) {
            activity.showToast(R.string.I);
            return;
        }
        activity.postComment(text);
        // The text was already copied into a string, so clearing the input after posting does not
        // change what was sent.
        activity.inputEdit.setText("");
        activity.hideKeyboard();
    }
}
