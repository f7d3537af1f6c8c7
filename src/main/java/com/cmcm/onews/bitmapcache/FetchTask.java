/*
 * Runnable that marks a url pending in the loader's PendingBitmapCache, so the next put under that
 * key is not stored, then requests it through the ImageLoader with the given priority.
 */
package com.cmcm.onews.bitmapcache;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;

class FetchTask implements Runnable {
    final BitmapCacheManager loader;
    final String url;
    final ImageLoader.ImageListener listener;
    final Request.Priority callback;

    FetchTask(BitmapCacheManager loader, String url, ImageLoader.ImageListener listener,Request.Priority callback) {
        this.loader = loader;
        this.url = url;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void run() {
        ((PendingBitmapCache) loader.imageLoader.getCache()).markPending(url);
        loader.getImageLoader().get(url, listener, callback);
    }
}
