/*
 * Stand-in: the members that the app's patched Volley ImageLoader had beyond Volley 1.0.19's
 * (its cache, a priority for each image, file downloads with progress), built on 1.0.19.
 */
package com.android.volley.extra;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader extends com.android.volley.toolbox.ImageLoader {
    private final RequestQueue queue;
    private final ImageCache cache;
    private final Map<String, DownloadProgress> progressByUrl = new ConcurrentHashMap<String, DownloadProgress>();
    private Request.Priority nextPriority = Request.Priority.LOW;

    public ImageLoader(RequestQueue queue, ImageCache cache) {
        super(queue, cache);
        this.queue = queue;
        this.cache = cache;
    }

    public ImageCache getCache() {
        return cache;
    }

    /** Like {@link #get(String, ImageListener)}, with the network request at the given priority. */
    public ImageContainer get(String url, ImageListener listener, Request.Priority priority) {
        nextPriority = priority == null ? Request.Priority.LOW : priority;
        try {
            return get(url, listener);
        } finally {
            nextPriority = Request.Priority.LOW;
        }
    }

    @Override
    protected Request<Bitmap> makeImageRequest(String url, int maxWidth, int maxHeight,
                                               ImageView.ScaleType scaleType, final String cacheKey) {
        final Request.Priority priority = nextPriority;
        return new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                onGetImageSuccess(cacheKey, response);
            }
        }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetImageError(cacheKey, error);
            }
        }) {
            @Override
            public Priority getPriority() {
                return priority;
            }
        };
    }

    /**
     * Downloads url to a file. The queue's network must be a {@link BasicNetwork}, which writes
     * the file; progressListener (may be null) hears start, progress, end or error.
     */
    public Request<DownloadedFile> loadImage(String url, FileListener listener, DownloadListener progressListener,
                                             Request.Priority priority) {
        setProgress(new DownloadProgress(url, 0, 0));
        if (progressListener != null) {
            progressListener.onDownloadStart(url);
        }
        return queue.add(new FileRequest(this, url, listener, progressListener, priority));
    }

    /** The progress of a download that is running, or null. */
    public DownloadProgress getProgress(String url) {
        return url == null ? null : progressByUrl.get(url);
    }

    void setProgress(DownloadProgress progress) {
        progressByUrl.put(progress.url, progress);
    }

    void finish(String url) {
        progressByUrl.remove(url);
    }
}
