/*
 * Builds a full-size AsyncImageView and hands it to a PhotoViewer for zoom and pan. The page acts
 * both as the viewer's tap listener and as the image load listener. setUrl starts the load; when
 * the load answers, the viewer refits the picture to the page.
 */
package com.cmcm.onews.ui.atlas;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.AsyncImageView;

/**
 * One page of the gallery: a picture loaded from its URL, fitted to the page, which a PhotoViewer
 * zooms and pans; a tap goes to the page's listener.
 */
public class AtlasViewGroup extends FrameLayout implements PhotoViewer.OnViewTapListener, ImageLoader.ImageListener {
    private final AsyncImageView imageView;
    private final PhotoViewer photoViewer;
    /**
     * Null until set and again after release, so taps arriving then are dropped.
     */
    private AtlasPageListener listener;

    public AtlasViewGroup(Context context) {
        super(context);
        imageView = new AsyncImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        photoViewer = new PhotoViewer(imageView);
        photoViewer.setOnViewTapListener(this);
    }

    public void setUrl(String url) {
        imageView.loadImage(url, this);
    }

    public void setListener(AtlasPageListener listener) {
        this.listener = listener;
    }

    public void release() {
        // Clearing the bitmap and the listener lets the page be reused or dropped without keeping
        // the picture or the gallery referenced.
        imageView.setImageBitmap(null);
        listener = null;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (listener != null) {
            listener.onTap(view, x, y);
        }
    }

    /** The picture is in: it is fitted to the page. */
    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // update reads whatever drawable the view now holds, so a cached bitmap delivered at once
        // is fitted the same way.
        photoViewer.update();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
