package com.cmcm.onews.bitmapcache;

import android.widget.ImageView;

import com.android.volley.toolbox.ae;
import com.android.volley.toolbox.af;

/**
 * Puts every delivered bitmap into the view, immediate or not; errors leave the view unchanged.
 */
class ImageViewListener implements af {
    final BitmapCacheManager loader;
    final ImageView imageView;

    ImageViewListener(BitmapCacheManager loader, ImageView imageView) {
        this.loader = loader;
        this.imageView = imageView;
    }

    @Override
    public void a(ae response, boolean isImmediate) {
        imageView.setImageBitmap(response.b());
    }

    @Override
    public void a(com.android.volley.ae error) {
    }
}
