/*
 * Process-wide singleton that caches device and network facts: connectivity flags, memory and
 * storage totals, MCC and MNC values, app version name and network name. Most values are fetched
 * on first request, with ":init" or -1 meaning not yet loaded, and are kept after that. The
 * connected and Wi-Fi flags start false and change only in refreshNetworkState, which
 * NetWorkStatTask calls. refreshMcc and refreshMnc force new SIM and network codes.
 */
package com.cmcm.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.cmcm.onews.network2.NetworkType;
import com.cmcm.onews.util.DeviceInfo;
import com.cmcm.onews.util.StorageUtil;

/**
 * Get network state.
 */
public class NetworkState {
	private static NetworkState instance = null;

	private boolean connected = false;
	private boolean wifi = false;
	/**
	 * -1 means not loaded; a fetched value of -1 is fetched again on the next call.
	 */
	private long cachedTotalMemory = -1;
	private long cachedTotalStorage = -1;
	/**
	 * ":init" marks a string not yet fetched; once replaced, it is only fetched again through
	 * refreshMcc or refreshMnc.
	 */
	private String cachedNetworkMcc = ":init";
	private String cachedNetworkMnc = ":init";
	private String cachedSimMcc = ":init";
	private String cachedSimMnc = ":init";
	private String cachedNetworkKey = ":init";
	private int simMccCode = -1;
	private int simMncCode = -1;
	private String cachedAppVersionName = ":init";
	private Context context;

	private NetworkState(Context context) {
		// Keeps the application context, not the caller's context; only the context from the first
		// getInstance call is used, and later arguments are ignored.
		this.context = context.getApplicationContext();
	}

	public static synchronized NetworkState getInstance(Context context) {
		if (null == instance) {
			instance = new NetworkState(context);
		}

		return instance;
	}

	/**
	 * Both flags are cleared first so that a lost connection reads false. A connected Wi-Fi
	 * network sets both flags, a connected mobile network sets only connected, and other network
	 * types are ignored. The network key is refetched on each refresh.
	 */
	public void refreshNetworkState() {
		this.wifi = false;
		this.connected = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			if (info.getTypeName().equalsIgnoreCase("WIFI")) {
				if (info.isConnected()) {
					this.wifi = true;
					this.connected = true;
				}
			} else if (info.getTypeName().equalsIgnoreCase("MOBILE")) {
				if (info.isConnected()) {
					this.connected = true;
				}
			}
		}
		cachedNetworkKey = NetworkType.getNetworkName(context);
	}

	public boolean isConnected() {
		return this.connected;
	}
	
	public boolean isWifi() {
		return this.wifi;
	}

	public long getTotalMemory() {
		if (cachedTotalMemory == -1) {
			cachedTotalMemory = StorageUtil.getTotalMemory(context);
		}
		return cachedTotalMemory;
	}

	public long getTotalStorageSize() {
		if (cachedTotalStorage == -1) {
			cachedTotalStorage = StorageUtil.getTotalStorageSize(context);
		}
		return cachedTotalStorage;
	}

	public synchronized String getNetworkMcc() {
		if (cachedNetworkMcc.equals(":init")) {
			cachedNetworkMcc = DeviceInfo.getNetworkMcc(context);
		}
		return cachedNetworkMcc;
	}

	public synchronized String getNetworkMnc() {
		if (cachedNetworkMnc.equals(":init")) {
			cachedNetworkMnc = DeviceInfo.getNetworkMnc(context);
		}
		return cachedNetworkMnc;
	}

	/**
	 * Parsed from getSimMcc, e.g. "310" gives 310. It stays -1 while the SIM MCC is unset, empty
	 * or not an integer, and parsing is retried on each call.
	 */
	public synchronized int getSimMccCode() {
		if (simMccCode == -1) {
			try {
				if ((!":init".equalsIgnoreCase(getSimMcc()))
						&& (!TextUtils.isEmpty(getSimMcc()))) {
					simMccCode = Integer.valueOf(getSimMcc());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return simMccCode;
	}

	/**
	 * Same rule as getSimMccCode, applied to getSimMnc, e.g. "01" gives 1.
	 */
	public synchronized int getSimMncCode() {
		if (simMncCode == -1) {
			try {
				if ((!":init".equalsIgnoreCase(getSimMnc()))
						&& (!TextUtils.isEmpty(getSimMnc()))) {
					simMncCode = Integer.valueOf(getSimMnc());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return simMncCode;
	}

	public synchronized String getSimMcc() {
		if (cachedSimMcc.equals(":init")) {
			cachedSimMcc = DeviceInfo.getSimMcc(context);
		}
		return cachedSimMcc;
	}

	public synchronized String getSimMnc() {
		if (cachedSimMnc.equals(":init")) {
			cachedSimMnc = DeviceInfo.getSimMnc(context);
		}
		return cachedSimMnc;
	}

	public synchronized String getAppVersionName() {
		if (cachedAppVersionName.equals(":init")) {
			cachedAppVersionName = DeviceInfo.getAppVersionName(context);
		}
		return cachedAppVersionName;
	}

	public synchronized String getNetworkKey() {
		if (cachedNetworkKey.equals(":init")) {
			cachedNetworkKey = NetworkType.getNetworkName(context);
		}
		return cachedNetworkKey;
	}

	/**
	 * Refetches even when cached. simMccCode is not reset, so a code parsed earlier stays.
	 */
	public void refreshMcc() {
		this.cachedSimMcc = DeviceInfo.getSimMcc(context);
		this.cachedNetworkMcc = DeviceInfo.getNetworkMcc(context);
	}

	/**
	 * Refetches even when cached. simMncCode is not reset, so a code parsed earlier stays.
	 */
	public void refreshMnc() {
		this.cachedSimMnc = DeviceInfo.getSimMnc(context);
		this.cachedNetworkMnc = DeviceInfo.getNetworkMnc(context);
	}
}
