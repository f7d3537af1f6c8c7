/*
 * Process-wide singleton that fetches the product, campaign, device, client, uuid and user ids on
 * first use and keeps them. The values -1 and ":init" mark a field as not yet loaded. The
 * synchronized getters replace that marker, and the refresh methods overwrite the campaign or user
 * id, the user id on each locale change.
 */
package com.cmcm.onews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cm.kinfoc.AppInfoHelper;
import com.google.analytics.tracking.android.CampaignTrackingReceiver_cm;

public class DeviceInfoCache {

    private static DeviceInfoCache instance;

    private Context context;
    private int productId;
    private int campaignId;
    private String deviceId;
    private String clientId;
    private String uuid;
    private String userId;
    private BroadcastReceiver localeReceiver;

    /**
     * Creating the singleton registers a locale receiver on MainEntry's application context, so
     * this runs once per process and needs that context to be set.
     */
    private DeviceInfoCache() {
        productId = -1;
        campaignId = -1;
        deviceId = ":init";
        clientId = ":init";
        uuid = ":init";
        userId = ":init";
        localeReceiver = new LocaleChangeReceiver(this);
        context = MainEntry.getAppContext();
        context.registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    public static synchronized DeviceInfoCache getInstance() {
        if (instance == null) {
            instance = new DeviceInfoCache();
        }
        return instance;
    }

    public synchronized int getProductId() {
        // If the lookup yields -1, the field stays unloaded and the next call asks again.
        if (productId == -1) {
            productId = AppInfoHelper.getProductId(context, context.getPackageName());
        }
        return productId;
    }

    public synchronized String getDeviceId() {
        // If AppInfoHelper returns ":init" again, the lookup repeats on the next call. A null
        // result is kept, because equalsIgnoreCase(null) is false.
        if (":init".equalsIgnoreCase(deviceId)) {
            deviceId = AppInfoHelper.getDeviceId(context);
        }
        return deviceId;
    }

    public synchronized String getClientId() {
        if (":init".equalsIgnoreCase(clientId)) {
            clientId = AppInfoHelper.getClientId(context);
        }
        return clientId;
    }

    public synchronized String getUuid() {
        if (":init".equalsIgnoreCase(uuid)) {
            uuid = AppInfoHelper.getUuid(context);
        }
        return uuid;
    }

    public synchronized int getCampaignId() {
        if (campaignId == -1) {
            campaignId = CampaignTrackingReceiver_cm.getChannelId(NewsSdkManager.getContext());
        }
        return campaignId;
    }

    public void refreshCampaignId() {
        campaignId = CampaignTrackingReceiver_cm.getChannelId(NewsSdkManager.getContext());
    }

    public synchronized String getUserId() {
        if (":init".equalsIgnoreCase(userId)) {
            userId = AppInfoHelper.getUserId();
        }
        return userId;
    }

    /**
     * Overwrites the cached id without checking the marker, so the next getUserId returns the new
     * value.
     */
    public void refreshUserId() {
        userId = AppInfoHelper.getUserId();
    }

}
