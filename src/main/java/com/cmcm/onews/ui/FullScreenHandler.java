/*
 * Dispatches messages to the full-screen video activity through a weak reference, so that pending
 * messages are dropped once the activity is collected. Message 1001 logs and passes the JSON
 * string stored under "key_json_data" to the static initJsonData. Message 1000 starts playback
 * through playVideo.
 */
package com.cmcm.onews.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cmcm.onews.sdk.SdkLog;

import java.lang.ref.WeakReference;

class FullScreenHandler extends Handler {
    private WeakReference activityRef;

    public FullScreenHandler(NewsVideoFullScreenActivity newsVideoActivity) {
        this.activityRef = new WeakReference(newsVideoActivity);
    }

    public void handleMessage(Message message) {
        if (this.activityRef != null && this.activityRef.get() != null) {
            NewsVideoFullScreenActivity localNewsVideoActivity = (NewsVideoFullScreenActivity) this.activityRef.get();
            if (localNewsVideoActivity != null) {
                // getData never returns null. However, the string read below is null when the
                // sender did not put "key_json_data" into the bundle.
                Bundle localBundle = message.getData();
                switch (message.what) {
                    case 1001:
                        SdkLog.logVideo("MESSAGE_INIT_JSON_DATA");
                        NewsVideoFullScreenActivity.initJsonData(localNewsVideoActivity, localBundle.getString("key_json_data"));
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
