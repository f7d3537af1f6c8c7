/*
 * Builds GET URLs for the news service from a base URL, a path and a map of query parameters. Each
 * parameter is kept as an already URL-encoded "key=value" string under its raw key, so setting a
 * key again replaces it. Device and app fields are read once into the shared static commonParams
 * and copied into each new request. Subclasses or callers then add their own values before calling
 * buildUrl.
 */
package com.cmcm.onews.http;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.config.NetworkState;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.util.AppSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseRequest {

	/**
	 * The first constructor that finds this map empty fills it. Later requests reuse these pairs,
	 * so device and app values are read only while the map is still empty.
	 */
	public static ConcurrentHashMap commonParams = new ConcurrentHashMap();
	protected ConcurrentHashMap params;
	protected String baseUrl = "";
	protected int port = 80;
	protected String path = "";

	public BaseRequest() {
		params = new ConcurrentHashMap();

		if (commonParams.isEmpty()) {
			Context context = OnewsManager.INSTAMCE.getContext();
			putEncodedParam(commonParams, "pf", "android");

			putEncodedParam(commonParams, "aid", OnewsManager.INSTAMCE
					.getDeviceInfo().getAndroidId(context));
			putEncodedParam(commonParams, "brand", OnewsManager.INSTAMCE
					.getDeviceInfo().getBrand());
			putEncodedParam(commonParams, "model", OnewsManager.INSTAMCE
					.getDeviceInfo().getModel());
			putEncodedParam(commonParams, "osv", OnewsManager.INSTAMCE
					.getDeviceInfo().getOsVersion());
			putEncodedParam(commonParams, "appv", NetworkState
					.getInstance(context).getAppVersionName());
			putEncodedParam(commonParams, "v", String.valueOf(5));
			putEncodedParam(commonParams, "pid", OnewsManager.INSTAMCE
					.getProductId());
			putEncodedParam(commonParams, "display", OnewsManager.INSTAMCE
					.getDefaultId());
			putEncodedParam(commonParams, "action", OnewsManager.INSTAMCE
					.getAction());
			putEncodedParam(commonParams, "media_info", OnewsManager.INSTAMCE
					.getSupportedTypes());
		}

		// The shared pairs are copied first, so a later putParam with the same key overrides the
		// common value for this request only.
		params.putAll(commonParams);
	}

	protected void setChannel(String channel) {
		putParam("ch", channel);
	}

	public void setLanguage(String lang) {
		putParam("lan", lang);
	}

	protected void setMcc(String mcc) {
		putParam("mcc", mcc);
	}

	protected void setMnc(String mnc) {
		putParam("mnc", mnc);
	}

	protected void setNetworkMcc(String nmcc) {
		putParam("nmcc", nmcc);
	}

	protected void setNetworkMnc(String nmnc) {
		putParam("nmnc", nmnc);
	}

	protected void setNet(String net) {
		putParam("net", net);
	}

	protected BaseRequest putParam(String key, String value) {
		// A null value is sent as an empty parameter, e.g. putParam("ch", null) stores "ch=".
		if (value == null) {
			value = "";
		}
		putEncodedParam(params, key, value);
		return this;
	}

	/**
	 * Returns the stored encoded pair such as "lan=en", not the raw value, or null if the key was
	 * never set.
	 */
	protected String getParam(String key) {
		return (String) params.get(key);
	}

	/** Stores the already encoded "key=value" pair under the key. */
	public static Map putEncodedParam(Map params, String key, String value) {
		StringBuilder sb = new StringBuilder();
		sb.append(key).append("=");
		try {
			// URLEncoder turns spaces into '+', so value "en us" under key "lan" is stored as
			// "lan=en+us"; null and empty values both give "lan=".
			sb.append(URLEncoder.encode(TextUtils.isEmpty(value) ? "" : value,
					"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put(key, sb.toString());
		return params;
	}

	public String buildUrl() {
		StringBuilder sb = new StringBuilder();
		String mbaseUrl = baseUrl.trim();
		sb.append(mbaseUrl);
		if (!mbaseUrl.endsWith("/")) {
			sb.append("/");
		}
		sb.append(path);
		// Pairs are joined with '&' directly after path with no separator added, so any '?' has to
		// be part of path. Their order is the map's iteration order, not the order they were
		// added.
		if (!params.isEmpty()) {
			sb.append(TextUtils.join("&", params.values()));
		}
		return sb.toString();
	}

	public String buildQueryUrl() {
		StringBuilder sb = new StringBuilder();
		String mbaseUrl = baseUrl.trim();
		sb.append(mbaseUrl);
		if (!mbaseUrl.endsWith("/")) {
			sb.append("/");
		}
		sb.append(path);
		if (!params.isEmpty()) {
			sb.append(TextUtils.join("&", params.values()));
		}
		return sb.toString();
	}

	public void setDeclaredLanguage(String declared_lan) {
		putParam("declared_lan", declared_lan);
	}

	public void addDebugParams() {
		if (AppSettings.getInstance().isTotalCheckEnabled()) {
			if (AppSettings.getInstance().hasModifyAndroidId()) {
				putParam("debug", "true");
			}
			// Replaces the cached common aid with a fresh read of the device's Android id, for
			// this request only.
			putParam("aid",
					OnewsManager.INSTAMCE.getDeviceInfo().getAndroidId(
							OnewsManager.INSTAMCE.getContext()));
		}
	}

}
