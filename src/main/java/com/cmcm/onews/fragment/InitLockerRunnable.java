/*
 * Runs the setting fragment's locker-screen setup with the argument false.
 */
package com.cmcm.onews.fragment;

class InitLockerRunnable implements Runnable {
    final NewsSettingFragment fragment;

    InitLockerRunnable(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.initLockerScreen(false);
    }
}
