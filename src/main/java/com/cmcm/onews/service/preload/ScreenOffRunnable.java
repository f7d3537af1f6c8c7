/*
 * When run, passes a screen-off notice to LocalService.onScreenOff using the context from
 * NewsSdkManager.
 */
package com.cmcm.onews.service.preload;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.service.LocalService;

class ScreenOffRunnable implements Runnable {
    final PermanentService.ScreenOffReceiver receiver;

    ScreenOffRunnable(PermanentService.ScreenOffReceiver screenOffReceiver) {
        this.receiver = screenOffReceiver;
    }

    @Override
    public void run() {
        LocalService.onScreenOff(NewsSdkManager.getContext());
    }
}
