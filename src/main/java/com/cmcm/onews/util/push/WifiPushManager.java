/*
 * Holds wifi-only pushes until wifi is available. A push marked wifi_only=1 that arrives without
 * wifi is stored in one of three slots kept by the channel config, each holding its content and
 * its save time in seconds, and the next-slot index advances round-robin. When updateNetworkState
 * finds a connected wifi network, each slot saved within the last two days is parsed and resent
 * through the notifier, and then all slots are cleared. recallPush empties the slot holding a
 * given push id.
 */
package com.cmcm.onews.util.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cmcm.onews.DebugLog;
import com.cmcm.onews.configmanger.ChannelConfigManager;
import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.util.NetworkUtils;

import org.json.JSONObject;

/**
 * Description : Wifi only的推送管理类 包含网络状态更新，缓存推送与重新发送
 */
public class WifiPushManager {
    /**
     * Created once on the first getInstance call; context arguments passed on later calls are
     * ignored.
     */
    private static WifiPushManager instance;

    private Context context;
    private boolean networkConnected = false;
    private boolean wifiConnected = false;

    private WifiPushManager(Context context) {
        // The application context is kept so the singleton does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    public static synchronized WifiPushManager getInstance(Context context) {
        if (instance == null)
            instance = new WifiPushManager(context);
        return instance;
    }

    public void updateNetworkState() {
        // Both flags are reset first, so they reflect only networks found connected in this scan.
        wifiConnected = false;
        networkConnected = false;
        ConnectivityManager cmanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netinfo = cmanager.getAllNetworkInfo();
        int i = 0;
        for (; i < netinfo.length; i++) {
            // A connected WIFI network sets both flags and a connected MOBILE one sets only the
            // general flag; other types are ignored.
            if (netinfo[i].getTypeName().equalsIgnoreCase("WIFI")) {
                if (netinfo[i].isConnected()) {
                    networkConnected = true;
                    wifiConnected = true;
                }
            } else if (netinfo[i].getTypeName().equalsIgnoreCase("MOBILE")) {
                if (netinfo[i].isConnected()) {
                    networkConnected = true;
                }
            }
        }
        // Because wifi always sets the general flag too, this resends exactly when a wifi network
        // was found connected.
        if (isNetworkConnected() && isWifiConnected()) {
            resendCachedPushes();
        }
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }

    /**
     * 检测是否wifi only 如果没有wifi是否需要缓存
     */
    public boolean cacheIfWifiOnly(JSONObject push) {
        boolean isCacheWifiPush = false;
        String wifiOnly = push.optString("wifi_only");
        // optString returns an empty string for a missing key, so only an explicit 1 counts. The
        // return value is true only when the push was cached instead of delivered.
        if (wifiOnly != null && wifiOnly.equalsIgnoreCase("1") && !NetworkUtils.isWifiConnected(context)) {
            isCacheWifiPush = true;
            DebugLog.logDebug("wifi only cahce this push, resend until wifi");
            savePush(push);
        }else{
            DebugLog.logDebug("normal push send it directly");
        }
        return isCacheWifiPush;
    }

    /**
     * cache it
     */
    private void savePush(JSONObject jsonObject) {
        DebugLog.logDebug("savePush : " + jsonObject);
        int key_cache_idx = ChannelConfigManager.getInstance(NewsSdkManager.getContext()).getPushCacheIndex();
        // Stored in seconds to match the age check in isWithinTwoDays.
        Long ltime = System.currentTimeMillis()/1000;
        ChannelConfigManager.getInstance(NewsSdkManager.getContext()).setPushCacheTime(key_cache_idx, ltime);////保存时间
        ChannelConfigManager.getInstance(NewsSdkManager.getContext()).setPushCacheContent(key_cache_idx, jsonObject.toString()); ////保存内容
        DebugLog.logDebug("savePush  cache_idx: " + key_cache_idx);

        // The index wraps over three slots, so a fourth cached push overwrites the oldest one:
        // index 2 moves on to 0.
        int key_next_idx = (key_cache_idx + 1) % 3;
        DebugLog.logDebug("savePush  next_idx: " + key_next_idx);

        ChannelConfigManager.getInstance(NewsSdkManager.getContext()).setPushCacheIndex(key_next_idx);
    }

    /**
     * resend it
     */
    private void resendCachedPushes() {
        try {
            for (int i = 0; i <= 2; i++) {
                // Cleared slots have time 0, which is far older than two days, so they are
                // skipped.
                if (isWithinTwoDays(Long.valueOf(ChannelConfigManager.getInstance(NewsSdkManager.getContext()).getPushCacheTime(i)))) {
                    String strJson = ChannelConfigManager.getInstance(NewsSdkManager.getContext()).getPushCacheContent(i);

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(strJson);
                        DebugLog.logDebug("resendPush strJson : " + strJson);
                        PushNotifier.sendPush(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Clearing happens after the loop, so expired and sent slots alike are emptied. An
            // exception outside the per-slot parse skips the clear.
            clearCachedPushes();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * remove the cached pushes
     */
    private void clearCachedPushes() {
        for (int i = 0; i <= 2; i++) {
            ChannelConfigManager.getInstance(NewsSdkManager.getContext()).setPushCacheTime(i, 0L);
            ChannelConfigManager.getInstance(NewsSdkManager.getContext()).setPushCacheContent(i, "");
        }
        // Resetting the index makes the next cached push go to slot 0.
        ChannelConfigManager.getInstance(NewsSdkManager.getContext()).setPushCacheIndex(0);
    }

    /**
     * Whether the pushes are in valid period (2 days)
     */
    private boolean isWithinTwoDays(long pushTime) {
        //current the timestamp of seconds//
        Long cur_time = System.currentTimeMillis()/1000;
        // Two days in seconds: 2*24*60*60 = 172800.
        Long timeSpan = 2*24*60*60l;
        //time shorter than timeSpan is valid//
        if((cur_time-pushTime)<timeSpan){
            return true;
        }
        return false;
    }

    /**
     * 当推送消息召回命令到来时，清除符合召回命令要求的缓存推送
     */
    public void recallPush(final String pushID) {
        // Only slots within the two-day window are checked. A slot whose pushid matches, compared
        // case-insensitively, has its time and content cleared, while the next-slot index is left
        // unchanged.
        for (int i = 0; i <= 2; i++) {
            if(isWithinTwoDays(Long.valueOf(ChannelConfigManager.getInstance(NewsSdkManager.getContext()).getPushCacheTime(i)))){
                String strJson = ChannelConfigManager.getInstance(NewsSdkManager.getContext()).getPushCacheContent(i);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(strJson);
                    String push_id = jsonObject.optString("pushid");
                    if (pushID.equalsIgnoreCase(push_id)) {
                        DebugLog.logDebug("recallWifiPush pushID : " + push_id);
                        ChannelConfigManager.getInstance(NewsSdkManager.getContext()).setPushCacheTime(i, 0L);
                        ChannelConfigManager.getInstance(NewsSdkManager.getContext()).setPushCacheContent(i, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
