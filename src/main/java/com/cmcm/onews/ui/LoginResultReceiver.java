/*
 * Reacts to a login result broadcast for the video page.
 */
package com.cmcm.onews.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginResultReceiver extends BroadcastReceiver {
    final NewsOnePageVideoActivity activity;

    LoginResultReceiver(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only an intent whose login_result extra is true counts; null intents and missing extras
        // are ignored. Posting through commentInput with a 300 ms delay runs the focus step later
        // on the UI thread.
        if (intent != null && intent.getBooleanExtra("login_result", false)) {
            activity.commentInput.postDelayed(new LoginFocusRunnable(this), 300);
        }

    }
}
