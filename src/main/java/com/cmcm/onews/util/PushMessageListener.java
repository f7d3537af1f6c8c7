/*
 * Push callback that ignores the parsed JSON payload. For every message it logs at error level and
 * asks DeepCloudConfigManager to request an update.
 */
package com.cmcm.onews.util;

import android.util.Log;

import com.cmcm.onews.util.push.PushParseListener;
import com.ijinshan.cloudconfig.deepcloudconfig.DeepCloudConfigManager;

import org.json.JSONObject;

class PushMessageListener implements PushParseListener {

    final PushManager manager;

    PushMessageListener(PushManager manager){
        this.manager = manager;
    }

    @Override
    public void onPushParsed(JSONObject jsonObject) {
        Log.e("jdoe", "通过push的消息来了");
        DeepCloudConfigManager.getInstance().requestUpdate();
    }
}
