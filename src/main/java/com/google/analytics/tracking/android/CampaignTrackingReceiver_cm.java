/*
 * Handles install-referrer broadcasts and keeps the app's channel id. onReceive accepts only the
 * install-referrer action with a non-null referrer and context, gathers the other extras into
 * extraParams, then passes itself, the context and the referrer to a new a and starts it. The
 * channel id lives in the ".ch" preferences under ":chid": getChannelId falls back to
 * ChannelIdProvider and caches that value, while applyChannelId stores an id and pushes it to
 * reporting, the news client and the device cache. parseReferrer reads a numeric utm_source and
 * decides which id to apply.
 */
package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.cm.AppChannel;
import com.cm.kinfoc.InfocReporter;
import com.cm.kinfoc.channel.ChannelIdProvider;
import com.cmcm.onews.DeviceInfoCache;
import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.dislike.ChannelSetter;
import com.cmcm.onews.sdk.OnewsManager;

import java.net.URLDecoder;

public class CampaignTrackingReceiver_cm extends BroadcastReceiver {
    public static String postbackUrl = "http://ads.example/postback/ds/?tid=";
    /**
     * Starts as "*" and gains "key=value;" for each non-referrer extra, for example
     * "*campaign=spring;", so it grows across onReceive calls on the same receiver object.
     */
    StringBuffer extraParams = new StringBuffer("*");
    String utmSource = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        String stringExtra;
        String action = intent.getAction();
        Log.i("gp", "action:" + action);
        if (!TextUtils.isEmpty(action)) {
            Log.i("gp", "CampaignTrackingReceiver comed.");
            stringExtra = intent.getStringExtra("referrer");
            // Any other action, a missing referrer or a null context ends handling here, before
            // extras are read or the thread starts.
            if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) || stringExtra == null || context == null) {
                Log.i("gp", "param error");
                return;
            }
            Log.i("gp", stringExtra);
            try {
                if (!(intent.getExtras() == null || intent.getExtras().keySet() == null)) {
                    for (String str : intent.getExtras().keySet()) {
                        if (!str.equals("referrer")) {
                            // Values are URL-decoded as GBK; if a decode or toString throws, the
                            // remaining extras are skipped, but the thread at the end still
                            // starts.
                            this.extraParams.append(str).append("=").append(URLDecoder.decode(intent.getExtras().get(str).toString(), "GBK")).append(";");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            new a(this, context, stringExtra).start();
        }
    }

    public static void applyChannelId(Context context, int i) {
        // commit writes synchronously, so the refreshes below already see the new id.
        context.getSharedPreferences(".ch", 0).edit().putInt(":chid", i).commit();
        new ChannelSetter().setChannel(i).report();
        InfocReporter.getInstance().update();
        OnewsManager.INSTAMCE.setClientTypeValue(i);
        DeviceInfoCache.getInstance().refreshCampaignId();
    }

    public static int getChannelId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(".ch", 0);
        int i = sharedPreferences.getInt(":chid", 0);
        // Zero means no id is stored yet; the provider's value is saved so later calls read it
        // from preferences.
        if (i == 0) {
            i = ChannelIdProvider.getInstance(NewsSdkManager.getContext()).getChannelId();
            sharedPreferences.edit().putInt(":chid", i).commit();
        }
        return i;
    }

    public static void saveUtmSource(Context context, String str) {
        context.getSharedPreferences(".ch", 0).edit().putString(":utm_source", str).commit();
    }

    public static void saveGpCn(Context context, String str) {
        context.getSharedPreferences(".ch", 0).edit().putString(":gp_cn2", str).commit();
    }

    final void parseReferrer(Context context, String str) {
        // Example: "utm_source=205&utm_medium=x" gives "205&utm_medium=x", then "205", which
        // parses to 205; a non-numeric value throws before utmSource is set, so nothing is
        // applied.
        String[] split = str.split("utm_source=");
        if (split.length > 1) {
            split = split[1].split("&");
            if (split.length > 0) {
                try {
                    int intValue = Integer.valueOf(split[0]).intValue();
                    utmSource = split[0];
                    int channelId = CampaignTrackingReceiver_cm.getChannelId(context);
                    // The referrer's channel is only taken over while the stored one is still the default
                    if (!(intValue == channelId || channelId == AppChannel.getDefaultChannelId())) {
                        // For example, referrer 205 with a stored non-default 300 re-applies 300.
                        intValue = channelId;
                    }
                    CampaignTrackingReceiver_cm.applyChannelId(context, intValue);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
