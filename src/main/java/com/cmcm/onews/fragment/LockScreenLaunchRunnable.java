/*
 * Moves from NewsBaseSplFragment's activity to the lock screen. It refreshes the config with the
 * activity, starts MainLockActivity, and then finishes the current activity, so that activity does
 * not stay in the back stack.
 */
package com.cmcm.onews.fragment;

import android.content.Intent;

import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.util.ConfigRefresher;

class LockScreenLaunchRunnable implements Runnable {

    final NewsBaseSplFragment spFragment;

    LockScreenLaunchRunnable(NewsBaseSplFragment newsInSpFragment) {
        this.spFragment = newsInSpFragment;
    }

    @Override
    public void run() {
        ConfigRefresher.refreshConfig(spFragment.activity);
        spFragment.startActivity(new Intent(spFragment.activity, MainLockActivity.class));
        spFragment.activity.finish();
    }
}
