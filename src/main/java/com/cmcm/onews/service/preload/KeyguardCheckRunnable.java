/*
 * Starts the lock-screen check only while KeyguardManager reports restricted input mode, reaching
 * that system service through the owning service.
 */
package com.cmcm.onews.service.preload;

import android.app.KeyguardManager;

class KeyguardCheckRunnable implements Runnable {
    final PermanentService service;

    KeyguardCheckRunnable(PermanentService permanentService) {
        this.service = permanentService;
    }

    @Override
    public void run() {
        if (((KeyguardManager) this.service.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            PreloadHelper.startLockCheck();
        }
    }
}
