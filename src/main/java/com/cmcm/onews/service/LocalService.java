/*
 * Static helper with no state: a screen-off call just starts ONewsService, and a null context is
 * ignored.
 */
package com.cmcm.onews.service;

import android.content.Context;

/** Work for the moments the screen changes. */
public class LocalService {
    /** The screen went off: the news the lock screen will show are preloaded. */
    public static void onScreenOff(Context context) {
        if (context != null) {
            ONewsService.start(context);
        }
    }
}
