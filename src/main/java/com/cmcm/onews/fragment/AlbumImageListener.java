package com.cmcm.onews.fragment;

import android.widget.ImageView;

import com.android.volley.toolbox.ae;
import com.android.volley.toolbox.af;
import com.android.volley.toolbox.x;

class AlbumImageListener implements af {
    final NewsAlbumFragment fragment;
    final x imageLoader;
    final String url;
    final ImageView imageView;
    AlbumImageListener(NewsAlbumFragment fragment, x imageLoader, String url, ImageView imageView){
        this.fragment = fragment;
        this.imageLoader = imageLoader;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void a(ae imageContainer, boolean arg1) {
        // A null bitmap is ignored. Otherwise the bitmap is passed to imageLoader.a().a under url
        // before it is displayed.
        if(imageContainer.b() != null) {
            imageLoader.a().a(this.url, imageContainer.b());
            this.imageView.setImageBitmap(imageContainer.b());
        }

    }

    @Override
    public void a(com.android.volley.ae volleyError) {

    }
}
