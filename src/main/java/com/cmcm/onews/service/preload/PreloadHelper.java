/*
 * Reacts to a lock check when an SDK context exists and the lock feature is on. With Wi-Fi or
 * mobile data connected it opens the lock activity at once; otherwise it starts
 * CheckLockIntentService.
 */
package com.cmcm.onews.service.preload;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.lock.ui.NewLockActivity;
import com.cmcm.onews.service.CheckLockIntentService;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.SystemUtil;

public class PreloadHelper {

    /**
     * Without a context, or with the lock disabled, nothing happens.
     */
    public static void startLockCheck() {
        if (NewsSdkManager.getContext() != null && SystemUtil.isLockEnabled()) {
            if (NetworkUtils.isWifiOrMobileConnected(NewsSdkManager.getContext())) {
                showLockScreen();
            } else {
                CheckLockIntentService.start(NewsSdkManager.getContext());
            }
        }

    }

    public static void showLockScreen() {
        NewLockActivity.launch(NewsSdkManager.getContext());
    }
}
