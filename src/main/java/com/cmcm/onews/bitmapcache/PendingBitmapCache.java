/*
 * Memory cache that can exclude chosen bitmaps: markPending records the cache key for a url, and
 * the next putBitmap under that key is dropped instead of stored.
 */
package com.cmcm.onews.bitmapcache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.HashSet;

class PendingBitmapCache extends BitmapLruCache {
    final BitmapCacheManager loader;
    HashSet<String> pendingKeys = new HashSet<String>();

    public PendingBitmapCache(BitmapCacheManager loader, int maxSize) {
        super(maxSize);
        this.loader = loader;
    }

    void markPending(String url) {
        pendingKeys.add(BitmapCacheManager.getCacheKey(url, 0, 0, ImageView.ScaleType.CENTER_INSIDE));
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        // remove both tests and clears the mark, so only one put per markPending is skipped.
        if (!pendingKeys.remove(url)) {
            // Keys marked as pending are not kept in the memory cache.
            super.putBitmap(url, bitmap);
        }
    }
}
