/*
 * Holds the image folder path in a static field set by init; init creates the folder if needed,
 * and a later call replaces the path.
 */
package com.cmcm.onews.bitmapcache;

import android.content.Context;

import java.io.File;

/** The folder that keeps downloaded images as files. */
public class BitmapCacheConfig {
    private static String cacheDir;

    /** The folder is name inside the app's cache folder. */
    public static void init(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        cacheDir = dir.getAbsolutePath();
    }

    /** The folder, or null before init. */
    public static String getCacheDir() {
        return cacheDir;
    }
}
