/*
 * Broadcast receiver bound to one live blog screen; on every broadcast it receives, it focuses
 * that screen's comment input and opens the keyboard.
 */
package com.cmcm.onews.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * After signing in the reader goes back to writing: the input takes focus and the keyboard opens.
 */
class AuthorizeReceiver extends BroadcastReceiver {
    final NewsLiveBlogActivity activity;

    AuthorizeReceiver(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Focus comes first, so the keyboard opened next belongs to the input.
        activity.inputEdit.requestFocus();
        activity.showKeyboard();
    }
}
