/*
 * Single callback through which the push path's image loading hands its result back.
 */
package com.cmcm.onews.util.push.http;

import android.graphics.Bitmap;

/**
 * Receives a notification's image once it has loaded, or null when it could not be loaded.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
