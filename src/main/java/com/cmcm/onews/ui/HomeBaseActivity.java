/*
 * Base activity that registers a close-system-dialogs receiver while resumed and forwards Home
 * presses to onHomeKeyPressed, which does nothing unless a subclass overrides it.
 */
package com.cmcm.onews.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;

/**
 * A screen that hears the Home key: while it is in front, closing the system dialogs for the
 * reason "homekey" calls onHomeKeyPressed.
 */
public class HomeBaseActivity extends FragmentActivity {
    /**
     * One receiver per activity, created with it, so the object unregistered in onPause is the one
     * registered in onResume.
     */
    private final BroadcastReceiver homeKeyReceiver = new HomeKeyReceiver(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so presses are heard only while the
        // screen is in front, and every unregister matches an earlier register.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(homeKeyReceiver);
        super.onPause();
    }

    /**
     * Called on the main thread from the receiver's onReceive.
     */
    protected void onHomeKeyPressed() {
    }

    static class HomeKeyReceiver extends BroadcastReceiver {
        private final HomeBaseActivity activity;

        HomeKeyReceiver(HomeBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Other reasons for closing system dialogs, or a missing reason, are ignored.
            if ("homekey".equals(intent.getStringExtra("reason"))) {
                activity.onHomeKeyPressed();
            }
        }
    }
}
