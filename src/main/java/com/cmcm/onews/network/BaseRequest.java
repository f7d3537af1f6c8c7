/*
 * Defines the request template: subclasses supply the URL, HTTP method and parameter building for
 * a server region, and the no-region overloads forward the fixed region held in mode. A shared
 * static map of device and app parameters is built on the first getCommonParams call. After that,
 * every call refreshes its network, locale and user values in place, so all requests built here
 * draw on the same map instance. refreshAid lets callers rewrite the device id in that map.
 */
package com.cmcm.onews.network;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.config.NetworkState;
import com.cmcm.onews.network2.NetworkType;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.util.AppSettings;
import com.cmcm.onews.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest {
    /**
     * Every no-argument overload below forwards this value, so subclasses only ever receive
     * OVERSEAS through them.
     */
    private static final ServerRegion mode = ServerRegion.OVERSEAS; //请不要更改此行
    /**
     * Shared by all requests and subclasses; null until the first getCommonParams call and then
     * mutated in place, so anyone keeping the returned map sees later updates.
     */
    private static Map commonParams;

    protected abstract String getUrl(ServerRegion mode);

    protected String getUrl() {
        return getUrl(mode);
    }

    protected abstract HttpMethod getMethod(ServerRegion mode);

    protected HttpMethod getMethod() {
        return getMethod(mode);
    }

    protected abstract Map buildParams(ServerRegion mode, Context context, Map params, Map events);

    protected Map buildParams(Context context, Map params, Map events) {
        return buildParams(mode, context, params, events);
    }

    /**
     * The static part is built once and the changing keys are overwritten on each call; the
     * context passed on the first call is the one used for device id and app version.
     */
    protected static Map getCommonParams(Context context) {
        if (commonParams == null)
            commonParams = buildCommonParams(context);

        addDynamicParams(context);
        return commonParams;
    }

    private static HashMap buildCommonParams(Context ctx) {
        HashMap m = new HashMap();
        // The carrier codes below are read through the SDK's stored context, while device id and
        // app version use the argument.
        Context context = OnewsManager.INSTAMCE.getContext();
        String aid = DeviceInfo.getDeviceId(ctx);
        String ch = String.valueOf(OnewsManager.INSTAMCE.getClientType());

        m.put("v", 3);
        m.put("pid", OnewsManager.INSTAMCE.getProductId());
        m.put("ch", ch);
        m.put("pf", "android");
        m.put("aid", aid);
        m.put("brand", DeviceInfo.getBrand());
        m.put("model", DeviceInfo.getModel());
        m.put("osv", DeviceInfo.getOsVersion());
        m.put("appv", NetworkState.getInstance(ctx).getAppVersionName());
        m.put("mcc", NetworkState.getInstance(context).getSimMcc());
        m.put("mnc", NetworkState.getInstance(context).getSimMnc());
        m.put("nmcc", NetworkState.getInstance(context).getNetworkMcc());
        m.put("nmnc", NetworkState.getInstance(context).getNetworkMnc());

        return m;
    }

    private static void addDynamicParams(Context ctx) {
        if (commonParams != null) {
            commonParams.put("net", NetworkType.getNetworkName(ctx));
            commonParams.put("lan", DeviceInfo.getLocale(ctx));
            commonParams.put("declared_lan", OnewsManager.INSTAMCE.getUserId());
            String uuid = OnewsManager.INSTAMCE.getAppVersion();
            if (!TextUtils.isEmpty(uuid)) commonParams.put("uuid", uuid);
            // Only when the total-check setting is on is aid re-read on every call, with the debug
            // flag added or removed to match whether the Android id was modified.
            if (AppSettings.getInstance().isTotalCheckEnabled()) {
                if (AppSettings.getInstance().hasModifyAndroidId()) {
                    commonParams.put("debug", "true");
                } else {
                    commonParams.remove("debug");
                }
                commonParams.put("aid", DeviceInfo.getDeviceId(ctx));
            }
        }
    }

    /**
     * Does nothing before the common map exists; otherwise it clears the debug flag and re-reads
     * the device id through the SDK context.
     */
    public static void refreshAid() {
        if (commonParams != null) {
            commonParams.remove("debug");
            commonParams.put("aid", DeviceInfo.getDeviceId(OnewsManager.INSTAMCE.getContext()));
        }
    }
}
