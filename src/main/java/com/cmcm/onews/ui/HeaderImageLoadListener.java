package com.cmcm.onews.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.toolbox.af;
import com.android.volley.toolbox.x;

/**
 * Finishes a cache miss from loadSourceImage. Load errors are ignored, so the earlier image stays.
 */
class HeaderImageLoadListener implements af {
    final NewsSourceHeaderView newsSourceHeaderView;
    final x imageLoader;
    final String url;
    final ImageView imageView;

    HeaderImageLoadListener(NewsSourceHeaderView newsSourceHeaderView, x imageLoader, String url,
            ImageView imageView) {
        this.newsSourceHeaderView = newsSourceHeaderView;
        this.imageLoader = imageLoader;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void a(com.android.volley.ae error) {
    }

    @Override
    public void a(com.android.volley.toolbox.ae response, boolean isImmediate) {
        // Only a non-null bitmap is stored under url and shown; a null one changes nothing.
        Bitmap bitmap = response.b();
        if (bitmap != null) {
            imageLoader.a().a(url, bitmap);
            imageView.setImageBitmap(bitmap);
        }
    }
}
