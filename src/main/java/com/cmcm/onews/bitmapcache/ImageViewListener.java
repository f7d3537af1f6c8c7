/*
 * Volley image listener that sets each delivered bitmap on one ImageView and ignores errors.
 */
package com.cmcm.onews.bitmapcache;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

class ImageViewListener implements ImageLoader.ImageListener {
    final BitmapCacheManager loader;
    final ImageView imageView;

    ImageViewListener(BitmapCacheManager loader, ImageView imageView) {
        this.loader = loader;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Runs for the immediate callback too, when a cache miss gives a null bitmap.
        imageView.setImageBitmap(response.getBitmap());
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
