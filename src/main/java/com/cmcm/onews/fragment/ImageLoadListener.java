package com.cmcm.onews.fragment;

import android.widget.ImageView;

/**
 * Stores and shows the image for imageUrl when a bitmap arrives.
 */
class ImageLoadListener implements com.android.volley.toolbox.af {
    final NewsOnePageDetailFragment fragment;
    final com.android.volley.toolbox.x imageContainer;
    final String imageUrl;
    final ImageView imageView;

    ImageLoadListener(NewsOnePageDetailFragment fragment, com.android.volley.toolbox.x imageContainer, String imageUrl, ImageView imageView) {
        this.fragment = fragment;
        this.imageContainer = imageContainer;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
    }

    @Override
    public void a(com.android.volley.toolbox.ae response, boolean isImmediate) {
        // A null from b() leaves the view and imageContainer unchanged.
        if (response.b() != null) {
            imageContainer.a().a(imageUrl, response.b());
            imageView.setImageBitmap(response.b());
        }
    }

    /**
     * Errors leave imageView as it was.
     */
    @Override
    public void a(com.android.volley.ae error) {
    }
}
