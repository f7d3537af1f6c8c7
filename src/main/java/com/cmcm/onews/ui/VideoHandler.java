/*
 * Dispatches messages to the video activity through a weak reference, so that messages arriving
 * after the activity is collected are dropped. Message 1001 passes the JSON string stored under
 * "key_json_data" to the static initJsonData. Message 1000 starts playback through playVideo.
 */
package com.cmcm.onews.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class VideoHandler extends Handler {
    private WeakReference activityRef;

    public VideoHandler(NewsVideoActivity newsVideoActivity) {
        this.activityRef = new WeakReference(newsVideoActivity);
    }

    public void handleMessage(Message message) {
        if (this.activityRef != null && this.activityRef.get() != null) {
            NewsVideoActivity localNewsVideoActivity = (NewsVideoActivity) this.activityRef.get();
            if (localNewsVideoActivity != null) {
                // getData never returns null, but the string read from it is null when the sender
                // did not set "key_json_data".
                Bundle localBundle = message.getData();
                switch (message.what) {
                    case 1001:
                        NewsVideoActivity.initJsonData(localNewsVideoActivity, localBundle.getString("key_json_data"));
                        break;
                    case 1000:
                        localNewsVideoActivity.playVideo();
                        break;
                }
                super.handleMessage(message);
            }
        }
    }
}
