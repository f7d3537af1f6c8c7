/*
 * Receives a Volley image-load result for one URL and ImageView. A bitmap is stored in the given
 * loader's cache under imageUrl and then shown. Errors change nothing.
 */
package com.cmcm.onews.fragment;

import android.widget.ImageView;

class ImageLoadListener implements com.android.volley.toolbox.ImageLoader.ImageListener {
    final NewsOnePageDetailFragment fragment;
    final com.android.volley.extra.ImageLoader imageContainer;
    final String imageUrl;
    final ImageView imageView;

    ImageLoadListener(NewsOnePageDetailFragment fragment, com.android.volley.extra.ImageLoader imageContainer, String imageUrl, ImageView imageView) {
        this.fragment = fragment;
        this.imageContainer = imageContainer;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
    }

    /**
     * Volley can call this twice: once right away with isImmediate true and a null bitmap when
     * nothing is cached, then again with the loaded bitmap.
     */
    @Override
    public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer response, boolean isImmediate) {
        // A null from getBitmap() leaves the view and imageContainer unchanged.
        if (response.getBitmap() != null) {
            // Caching under imageUrl lets later lookups of the same URL in imageContainer's cache
            // find this bitmap.
            imageContainer.getCache().putBitmap(imageUrl, response.getBitmap());
            imageView.setImageBitmap(response.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
