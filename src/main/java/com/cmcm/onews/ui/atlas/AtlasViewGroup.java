package com.cmcm.onews.ui.atlas;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cmcm.onews.bitmapcache.AsyncImageView;

/**
 * One page of the gallery: a picture loaded from its URL, fitted to the page; a tap goes to the
 * page's listener.
 */
public class AtlasViewGroup extends FrameLayout implements View.OnTouchListener {
    private final AsyncImageView imageView;
    private AtlasPageListener listener;

    public AtlasViewGroup(Context context) {
        super(context);
        imageView = new AsyncImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnTouchListener(this);
    }

    public void setUrl(String url) {
        imageView.loadImage(url, null);
    }

    public void setListener(AtlasPageListener listener) {
        this.listener = listener;
    }

    public void release() {
        imageView.setImageBitmap(null);
        listener = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onTap(v, event.getX(), event.getY());
        }
        return true;
    }
}
