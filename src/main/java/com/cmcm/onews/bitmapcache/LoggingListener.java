package com.cmcm.onews.bitmapcache;

import com.android.volley.toolbox.ae;
import com.android.volley.toolbox.af;
import com.cmcm.onews.sdk.SdkLog;

/**
 * Logs only in debug mode; it never touches views or download state.
 */
class LoggingListener implements af {
    final BitmapCacheManager loader;

    LoggingListener(BitmapCacheManager loader) {
        this.loader = loader;
    }

    @Override
    public void a(ae response, boolean isImmediate) {
        if (SdkLog.debug) {
            int cost = 0;
            SdkLog.logVolley(String.format("ON RESPONSE( %4dms ) : %s", cost, response.c() ));
        }
    }

    @Override
    public void a(com.android.volley.ae error) {
        if (SdkLog.debug) {
            // Error cost comes from the error's own a() value and is padded to four digits.
            long cost = error.a();
            SdkLog.logVolley(String.format("ON ERROR   ( %4dms ) : ", cost));
        }
    }
}
