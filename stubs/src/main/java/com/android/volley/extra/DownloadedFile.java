/*
 * Stand-in: the downloaded-file result of the app's patched Volley, which Volley 1.0.19 lacks.
 */
package com.android.volley.extra;

/** A file that a download wrote to the cache. */
public class DownloadedFile {
    private final String path;

    public DownloadedFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
