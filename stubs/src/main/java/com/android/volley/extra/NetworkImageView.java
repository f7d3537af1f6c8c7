/*
 * Stand-in: the app's patched Volley NetworkImageView (a listener and a priority per load, a
 * hook for each bitmap, a loaded flag), built on Volley 1.0.19's ImageLoader.
 */
package com.android.volley.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/** An ImageView that shows the image of a url, loaded through an {@link ImageLoader}. */
public class NetworkImageView extends ImageView {
    private ImageContainer container;
    private int defaultImageResId;
    private boolean loaded;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDefaultImageResId(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
    }

    public void setImageUrl(String url, ImageLoader loader, ImageListener listener) {
        setImageUrl(url, loader, Request.Priority.LOW, listener);
    }

    /** Loads url unless it is the one already loading or shown; listener (may be null) hears the result. */
    public void setImageUrl(String url, ImageLoader loader, Request.Priority priority, final ImageListener listener) {
        if (container != null) {
            if (url != null && url.equals(container.getRequestUrl())) {
                return;
            }
            container.cancelRequest();
            container = null;
        }
        loaded = false;
        showDefault();
        if (TextUtils.isEmpty(url) || loader == null) {
            return;
        }
        container = loader.get(url, new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    loaded = true;
                    setImageBitmap(response.getBitmap(), isImmediate);
                }
                if (listener != null) {
                    listener.onResponse(response, isImmediate);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onErrorResponse(error);
                }
            }
        }, priority);
    }

    /** Shows a loaded bitmap; immediate is true when it came from the memory cache. */
    public void setImageBitmap(Bitmap bitmap, boolean immediate) {
        setImageBitmap(bitmap);
    }

    public boolean isImageLoaded() {
        return loaded;
    }

    private void showDefault() {
        if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        } else {
            setImageBitmap(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (container != null) {
            container.cancelRequest();
            container = null;
            loaded = false;
        }
        super.onDetachedFromWindow();
    }
}
