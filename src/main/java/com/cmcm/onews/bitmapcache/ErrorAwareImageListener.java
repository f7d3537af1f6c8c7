package com.cmcm.onews.bitmapcache;

import android.widget.ImageView;

import com.android.volley.toolbox.ae;
import com.android.volley.toolbox.af;

/**
 * Like ImageViewListener, but forwards errors to an optional ImageErrorListener.
 */
class ErrorAwareImageListener implements af {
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
    public void a(ae response, boolean isImmediate) {
        imageView.setImageBitmap(response.b());
    }

    @Override
    public void a(com.android.volley.ae error) {
    	// With no error listener, the failure is dropped without notice.
    	if(null != errorListener)
			errorListener.onError(error);
    }
}
