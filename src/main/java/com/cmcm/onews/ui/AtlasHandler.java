/*
 * Routes messages posted to it onto the atlas activity, holding the activity only through a weak
 * reference so that queued messages do not keep a finished activity alive. Message 1001 carries a
 * JSON string under "key_json_data" that is handed to parseImageList. Message 1000 asks for
 * related news. Messages 1002 and 1011 both reload the adapter.
 */
package com.cmcm.onews.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AtlasHandler extends Handler {
    private WeakReference activityRef;

    public AtlasHandler(NewsSdkAltasActivity newsSdkAltasActivity) {
        this.activityRef = new WeakReference(newsSdkAltasActivity);
    }

    public void handleMessage(Message message) {
        // If the activity has already been collected, the message is dropped here and never
        // reaches the base handler.
        if (this.activityRef != null && this.activityRef.get() != null) {
            NewsSdkAltasActivity localNewsSdkAltasActivity = (NewsSdkAltasActivity) this.activityRef.get();
            if (localNewsSdkAltasActivity != null) {
                Bundle localBundle = message.getData();
                switch (message.what) {
                    case 1001:
                        localNewsSdkAltasActivity.parseImageList(localBundle.getString("key_json_data"));
                        break;
                    case 1000:
                        localNewsSdkAltasActivity.showRelatedNews();
                        break;
                    case 1002:
                        localNewsSdkAltasActivity.reloadAdapter();
                        break;
                    case 1011:
                        localNewsSdkAltasActivity.reloadAdapter();
                        break;
                }
                // Codes that match no case fall through the switch and still reach the base
                // implementation, as long as the activity is alive.
                super.handleMessage(message);
            }
        }
    }
}
