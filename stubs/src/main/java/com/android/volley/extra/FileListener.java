/*
 * Stand-in: the file-download callback of the app's patched Volley, which Volley 1.0.19 lacks.
 */
package com.android.volley.extra;

import com.android.volley.Response;

/** Gets the file of a finished download, or its error. */
public interface FileListener extends Response.ErrorListener {
    void onResponse(DownloadedFile response);
}
