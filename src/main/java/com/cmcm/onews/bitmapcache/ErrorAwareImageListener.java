/*
 * Volley image listener that puts each delivered bitmap into one ImageView and forwards load
 * errors to an optional ImageErrorListener.
 */
package com.cmcm.onews.bitmapcache;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

class ErrorAwareImageListener implements ImageLoader.ImageListener {
    final BitmapCacheManager loader;
    final ImageView imageView;
    final ImageErrorListener errorListener;

    ErrorAwareImageListener(BitmapCacheManager loader
            , ImageView imageView, ImageErrorListener errorListener) {
        this.loader = loader;
        this.imageView = imageView;
        this.errorListener = errorListener;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Also runs for the immediate callback, whose bitmap is null on a cache miss, which leaves
        // the view empty until the real response.
        imageView.setImageBitmap(response.getBitmap());
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    	if(null != errorListener)
			errorListener.onError(error);
    }
}
