/*
 * Volley image listener that only writes log lines, and only while SdkLog.debug is on: the request
 * url on response, the network time on error.
 */
package com.cmcm.onews.bitmapcache;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.sdk.SdkLog;

class LoggingListener implements ImageLoader.ImageListener {
    final BitmapCacheManager loader;

    LoggingListener(BitmapCacheManager loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        if (SdkLog.debug) {
            int cost = 0;
            SdkLog.logVolley(String.format("ON RESPONSE( %4dms ) : %s", cost, response.getRequestUrl() ));
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (SdkLog.debug) {
            // On error the logged time comes from the VolleyError itself.
            long cost = error.getNetworkTimeMs();
            SdkLog.logVolley(String.format("ON ERROR   ( %4dms ) : ", cost));
        }
    }
}
