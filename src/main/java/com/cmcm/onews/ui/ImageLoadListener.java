/*
 * Volley image callback that, once a load yields a bitmap, has the activity save the file to the
 * gallery under the given name; load errors are ignored.
 */
package com.cmcm.onews.ui;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

class ImageLoadListener implements ImageLoader.ImageListener {
    final NewsSdkAltasActivity activity;
    final String fileName;
    final File file;

    ImageLoadListener(NewsSdkAltasActivity newssdkaltasactivity, String s, File file1) {
        activity = newssdkaltasactivity;
        fileName = s;
        file = file1;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        // Volley may first call onResponse with a null bitmap while the request is still in
        // flight, so saving waits for a real bitmap.
        if (container.getBitmap() != null) {
            activity.saveImageToGallery(fileName, file);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
