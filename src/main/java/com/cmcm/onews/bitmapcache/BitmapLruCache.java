/*
 * Volley image cache on an LRU map keyed by url whose entry size is counted in bitmap bytes, so
 * maxSize is a byte budget.
 */
package com.cmcm.onews.bitmapcache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache{

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }
    
    @Override
    protected int sizeOf(String key, Bitmap value) {
        return bitmapSize(key, value);
    }
    
    protected int bitmapSize(String key, Bitmap value) {
        // Bytes per row times rows, e.g. a 100x50 ARGB_8888 bitmap has 400-byte rows and counts as
        // 20000.
        return value.getRowBytes() * value.getHeight();
    }

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}

}
