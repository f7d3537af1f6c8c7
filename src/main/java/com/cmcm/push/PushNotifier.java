/*
 * Turns cloud-config push entries into service starts. start() queues a PushTrigger on the
 * background handler thread, and the trigger calls sendPushIntents. sendPushIntents asks
 * DeepCloudConfigManager for the configs under the shown key and keeps the non-empty "content"
 * field of each entry whose value parses as JSON. It then starts HandlePushIntentService once per
 * message, passing the message as the "msg" extra.
 */
package com.cmcm.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.push.HandlePushIntentService;
import com.ijinshan.cloudconfig.deepcloudconfig.ConfigInfo;
import com.ijinshan.cloudconfig.deepcloudconfig.DeepCloudConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotifier {

    private static PushNotifier instance = null;

    private final Context appContext;

    private final Runnable pushRunnable = new PushTrigger(this);

    private PushNotifier(Context context) {
        this.appContext = null == context ? null : context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public synchronized static PushNotifier getInstance(Context context) {
        if (null == instance) {
            instance = new PushNotifier(context);
        }
        return instance;
    }

    final void sendPushIntents() {
        List<String> pushMgsGroup = this.loadPushMessages();
        if (null != pushMgsGroup && pushMgsGroup.size() > 0) {
            for (String msg : pushMgsGroup) {
                Intent intent = new Intent();
                intent.setPackage(this.appContext.getPackageName());
                intent.setComponent(new ComponentName(this.appContext, HandlePushIntentService.class));
                intent.putExtra("msg", msg);
                // A failed start is swallowed so the remaining messages are still sent.
                try {
                    this.appContext.startService(intent);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 获取云端消息
     *
     * @return
     */
    private ArrayList loadPushMessages() {
        // Entries with an empty value, invalid JSON, or an empty or missing content field are
        // skipped.
        List<ConfigInfo> pushInfomations = DeepCloudConfigManager.getInstance().getConfigs(7, "gcm_rcmd_cfg");
        ArrayList<String> pushMgsGroup = new ArrayList<String>();
        if (null != pushInfomations && !pushInfomations.isEmpty()) {
            for (ConfigInfo pushInfo : pushInfomations) {
                final String msg = pushInfo.getValue();
                if (!TextUtils.isEmpty(msg)) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(msg);
                    } catch (JSONException e) {
                        continue;
                    }
                    String translatedMsg = json.optString("content", "");
                    if (!TextUtils.isEmpty(translatedMsg)) {
                        pushMgsGroup.add(translatedMsg);
                    }
                }
            }
        }

        return pushMgsGroup;
    }

    public void start() {
        // Removing any pending post first means repeated start() calls leave at most one queued
        // run of this runnable.
        BackgroundHandlerThread.removeCallbacks(pushRunnable);
        BackgroundHandlerThread.post(pushRunnable);
    }

}
