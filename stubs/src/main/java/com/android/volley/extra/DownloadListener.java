/*
 * Stand-in: the download listener of the app's patched Volley, which Volley 1.0.19 lacks.
 */
package com.android.volley.extra;

/** Follows one file download that {@link ImageLoader#loadImage} runs. */
public interface DownloadListener {
    void onDownloadStart(String url);

    void onDownloadCancel(String url);

    void onProgress(DownloadProgress progress);

    void onDownloadComplete(String url, String path);

    void onDownloadError(String url, Exception exception);
}
