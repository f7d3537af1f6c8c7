package com.cmcm.onews.bitmapcache;

import com.android.volley.toolbox.af;
import com.android.volley.u;

class FetchTask implements Runnable {
    final BitmapCacheManager loader;
    final String url;
    final af listener;
    final u callback;

    FetchTask(BitmapCacheManager loader, String url, af listener,u callback) {
        this.loader = loader;
        this.url = url;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Marks the url pending before the fetch starts, so the bitmap skips the memory cache. The
     * loader's cache must be a PendingBitmapCache or the cast throws.
     */
    @Override
    public void run() {
        ((PendingBitmapCache) loader.imageLoader.a()).markPending(url);
        loader.getImageLoader().a(url, listener, callback);
    }
}
