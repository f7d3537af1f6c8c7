/*
 * Starts PermanentService when the lock-screen preference is on; with it off, this call does
 * nothing.
 */
package com.cmcm.onews.util.push;

import android.content.Context;

import com.cmcm.onews.service.preload.PermanentService;
import com.cmcm.onews.util.SystemUtil;

/**
 * Brings the lock-screen news in line with its setting: while it is on, the service that watches
 * the screen runs.
 */
public class PushManager {
    public static void updateLockScreen(Context context) {
        if (SystemUtil.isLockEnabled()) {
            PermanentService.start(context);
        }
    }
}
