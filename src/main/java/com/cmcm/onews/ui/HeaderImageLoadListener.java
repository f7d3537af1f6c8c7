/*
 * Receives the Volley image result for a header source icon, stores the bitmap in the loader's
 * cache under its url and shows it in the target view.
 */
package com.cmcm.onews.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.extra.ImageLoader;

class HeaderImageLoadListener implements ImageLoader.ImageListener {
    final NewsSourceHeaderView newsSourceHeaderView;
    final ImageLoader imageLoader;
    final String url;
    final ImageView imageView;

    HeaderImageLoadListener(NewsSourceHeaderView newsSourceHeaderView, ImageLoader imageLoader, String url,
            ImageView imageView) {
        this.newsSourceHeaderView = newsSourceHeaderView;
        this.imageLoader = imageLoader;
        this.url = url;
        this.imageView = imageView;
    }

    /**
     * Failures are ignored, and the view keeps its current image.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }

    @Override
    public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        // Volley can call this with a null bitmap, for example immediately when the image is not
        // cached yet; only a real bitmap is cached and shown.
        if (bitmap != null) {
            imageLoader.getCache().putBitmap(url, bitmap);
            imageView.setImageBitmap(bitmap);
        }
    }
}
