/*
 * Media scanner completion callback that writes the scanned file path and the resulting uri to the
 * news detail log, changing no state.
 */
package com.cmcm.onews.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.cmcm.onews.sdk.SdkLog;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    final NewsSdkAltasActivity activity;

    MediaScanCompletedListener(NewsSdkAltasActivity newssdkaltasactivity) {
        activity = newssdkaltasactivity;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        SdkLog.logNewsDetail((new StringBuilder()).append("Altas - path : ").append(s).toString());
        // uri is null when the scan failed
        SdkLog.logNewsDetail((new StringBuilder()).append("Altas - uri :  ").append(String.valueOf(uri)).toString());
    }
}
