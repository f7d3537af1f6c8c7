/*
 * Handles each push message on the IntentService worker thread, one intent at a time. The order is
 * fixed: listeners get the parsed object first, then any settings it carries are stored, then it
 * is either held for Wi-Fi or sent to PushNotifier.
 */
package com.cmcm.onews.util.push;

import android.app.IntentService;
import android.content.Intent;

import com.cmcm.onews.util.push.comm.PushLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives a push message, a JSON object in the extra "msg": its listeners hear of it, the
 * switches it carries are saved, and what it announces is notified now, or once Wi-Fi comes when
 * it is for Wi-Fi only. A message that is not a JSON object is dropped.
 */
public class HandlePushIntentService extends IntentService {
    public HandlePushIntentService() {
        super("HandlePushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String msg = intent.getStringExtra("msg");
        JSONObject push;
        try {
            // A missing extra is parsed as "", which throws, so it is logged and dropped like any
            // malformed text.
            push = new JSONObject(msg == null ? "" : msg);
        } catch (JSONException e) {
            PushLog.log("malformed push dropped: " + e);
            return;
        }
        PushDispatcher.getInstance().dispatch(push);
        // Settings are parsed only when the message has the parser's settingsKey.
        if (push.has(PushSettingsParser.INSTANCE.settingsKey)) {
            PushSettingsParser.INSTANCE.parseSettings(push);
        }
        // A true result means the message was held for Wi-Fi; only false posts it now.
        if (!WifiPushManager.getInstance(this).cacheIfWifiOnly(push)) {
            PushNotifier.sendPush(push);
        }
    }
}
