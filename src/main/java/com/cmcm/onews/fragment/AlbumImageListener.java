/*
 * Receives the result of one image load. A non-null bitmap is stored in that same loader's cache
 * under the given url and then shown in the given ImageView. Failed loads change nothing.
 */
package com.cmcm.onews.fragment;

import android.widget.ImageView;

import com.android.volley.extra.ImageLoader;

class AlbumImageListener implements ImageLoader.ImageListener {
    final NewsAlbumFragment fragment;
    final ImageLoader imageLoader;
    final String url;
    final ImageView imageView;
    AlbumImageListener(NewsAlbumFragment fragment, ImageLoader imageLoader, String url, ImageView imageView){
        this.fragment = fragment;
        this.imageLoader = imageLoader;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean arg1) {
        // A null bitmap is ignored. Otherwise the bitmap is passed to imageLoader.getCache() under url
        // before it is displayed.
        if(imageContainer.getBitmap() != null) {
            imageLoader.getCache().putBitmap(this.url, imageContainer.getBitmap());
            this.imageView.setImageBitmap(imageContainer.getBitmap());
        }

    }

    /**
     * A failed load leaves the ImageView showing whatever it showed before.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

    }
}
