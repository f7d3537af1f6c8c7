/*
 * Stand-in: the download progress record of the app's patched Volley, which Volley 1.0.19 lacks.
 */
package com.android.volley.extra;

/** How far the download of one url has come, in bytes. */
public class DownloadProgress {
    public final String url;
    public final long total;
    public final long done;

    public DownloadProgress(String url, long total, long done) {
        this.url = url;
        this.total = total;
        this.done = done;
    }
}
