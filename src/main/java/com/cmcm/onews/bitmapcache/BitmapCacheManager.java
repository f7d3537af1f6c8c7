/*
 * Sets up image loading once per process: init builds the instance with the application context,
 * creating a Volley queue backed by a disk cache in the "volley" cache folder and a StatsNetwork
 * over HurlStack, plus an ImageLoader whose memory cache is a PendingBitmapCache sized from the
 * heap. getInstance returns null until init has run, and fetchImage keeps every loader request on
 * the main thread.
 */
package com.cmcm.onews.bitmapcache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.extra.ImageLoader;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.cmcm.onews.util.FileUtils;

import java.io.File;

/**
 * The app's image stack: one Volley queue whose network keeps every image as a file, a memory
 * cache of decoded bitmaps, and the image loader over both.
 */
public class BitmapCacheManager {
    private static BitmapCacheManager instance;

    final ImageLoader imageLoader;
    private final RequestQueue requestQueue;
    private final DiskCache diskCache = new DiskCache();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BitmapCacheManager(Context context) {
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new StatsNetwork(this, new HurlStack()));
        // The queue dispatches nothing until started, so start precedes any request.
        requestQueue.start();
        // An eighth of the maximum heap, capped to fit an int: a 256 MB heap gives 33554432 bytes.
        int memoryBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        imageLoader = new ImageLoader(requestQueue, new PendingBitmapCache(this, memoryBytes));
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // Keeping the application context stops the singleton from holding an activity.
            instance = new BitmapCacheManager(context.getApplicationContext());
        }
    }

    /** The manager that init made, or null before it. */
    public static BitmapCacheManager getInstance() {
        return instance;
    }

    /** The memory cache's key for url, as Volley's ImageLoader makes it. */
    public static String getCacheKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        // Width 100, height 0 and a scale type of ordinal 3 give "#W100#H0#S3" followed by the
        // url; other sizes of one url get other keys.
        return "#W" + maxWidth + "#H" + maxHeight + "#S" + scaleType.ordinal() + url;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Follows the file downloads of video cards. */
    public ImageLoader getDownloader() {
        // The same loader as getImageLoader, so downloads share its queue and caches.
        return imageLoader;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }

    /** Whether the image of url is on disk. */
    public boolean isCached(String url) {
        File file = diskCache.getFile(url);
        return file != null && file.exists();
    }

    /**
     * Downloads url to disk without keeping the bitmap in memory. Called off the main thread, the
     * fetch is handed to it and null comes back instead of the request.
     */
    public ImageLoader.ImageContainer fetchImage(String url, ImageLoader.ImageListener listener, Request.Priority priority) {
        FetchTask task = new FetchTask(this, url, listener, priority);
        // Off the main thread the task is posted to the main looper and null is returned, so such
        // callers get results only through listener.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(task);
            return null;
        }
        ((PendingBitmapCache) imageLoader.getCache()).markPending(url);
        return imageLoader.get(url, listener, priority);
    }

    /**
     * Shows url's image in view; a failure goes to errorListener.
     */
    public void loadImage(ImageView view, String url, ImageErrorListener errorListener) {
        imageLoader.get(url, new ErrorAwareImageListener(this, view, errorListener));
    }

    /** The image files, named after the last part of their url. */
    public static class DiskCache {
        public File getFile(String url) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // An empty url, or a null path from FileUtils, yields null, so isCached answers false.
            String path = FileUtils.getCachedFilePath(url);
            return path == null ? null : new File(path);
        }
    }
}
