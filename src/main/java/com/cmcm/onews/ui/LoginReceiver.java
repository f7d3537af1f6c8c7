/*
 * Receives a login-result broadcast and, when its login_result extra is true, focuses the comment
 * box 300 ms later through DelayedFocusRunnable.
 */
package com.cmcm.onews.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginReceiver extends BroadcastReceiver {
    final NewsOnePageDetailActivity activity;

    LoginReceiver(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getBooleanExtra("login_result", false)) {
            // A missing extra counts as false; the delay is posted on the comment input view
            // itself.
            activity.commentInput.postDelayed(new DelayedFocusRunnable(this), 300);
        }
    }
}
