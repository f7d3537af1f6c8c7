/*
 * Text watcher that enables or disables one send button after each edit, for whichever of three
 * comment screens supplied the button.
 */
package com.cmcm.onews.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Enables a comment page's send button while its input holds text.
 */
class InputTextWatcher implements TextWatcher {
    final TextView sendButton;

    InputTextWatcher(NewsOnePageDetailActivity activity) {
        // The button is read only here, so the activity must have found it before it creates the
        // watcher.
        sendButton = activity.sendButton;
    }

    InputTextWatcher(NewsOnePageVideoActivity activity) {
        sendButton = activity.sendButton;
    }

    InputTextWatcher(NewsLiveBlogActivity activity) {
        sendButton = activity.inputButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Raw length counts spaces, so whitespace-only text enables the button even though the
        // live blog's send listener refuses such text after trimming.
        sendButton.setEnabled(s.length() > 0);
    }
}
