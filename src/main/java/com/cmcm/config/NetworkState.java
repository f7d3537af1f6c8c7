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
	/**
	 * Created lazily under the class lock. Only the application context is kept, so no Activity is
	 * retained.
	 */
	private static NetworkState instance = null;

	private boolean connected = false;
	private boolean wifi = false;
	private long cachedTotalMemory = -1;
	private long cachedTotalStorage = -1;
	/**
	 * ":init" marks a string not fetched yet, and -1 plays that role for the numeric caches.
	 */
	private String cachedChannel = ":init";
	private String cachedVersion = ":init";
	private String cachedCarrier = ":init";
	private String cachedProxy = ":init";
	private String cachedNetworkKey = ":init";
	private int carrierCode = -1;
	private int proxyPort = -1;
	private String cachedImei = ":init";
	private Context context;

	private NetworkState(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized NetworkState getInstance(Context context) {
		if (null == instance) {
			instance = new NetworkState(context);
		}

		return instance;
	}

	/**
	 * Both flags are cleared first so a lost connection reads false. Only the WIFI and MOBILE type
	 * names count, and the network key is refreshed too.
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

	/**
	 * Cached after the first fetch. If StorageUtil returns -1, it is fetched again on the next
	 * call.
	 */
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

	public synchronized String getChannel() {
		if (cachedChannel.equals(":init")) {
			cachedChannel = DeviceInfo.getNetworkMcc(context);
		}
		return cachedChannel;
	}

	public synchronized String getVersion() {
		if (cachedVersion.equals(":init")) {
			cachedVersion = DeviceInfo.getNetworkMnc(context);
		}
		return cachedVersion;
	}

	/**
	 * Parsed from getCarrier, e.g. "310" gives 310. It stays -1 while the carrier is unset, empty
	 * or not an integer, and parsing is retried on each call.
	 */
	public synchronized int getCarrierCode() {
		if (carrierCode == -1) {
			try {
				if ((!":init".equalsIgnoreCase(getCarrier()))
						&& (!TextUtils.isEmpty(getCarrier()))) {
					carrierCode = Integer.valueOf(getCarrier());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return carrierCode;
	}

	/**
	 * Same rule as getCarrierCode, applied to getProxy, e.g. "01" gives 1.
	 */
	public synchronized int getProxyPort() {
		if (proxyPort == -1) {
			try {
				if ((!":init".equalsIgnoreCase(getProxy()))
						&& (!TextUtils.isEmpty(getProxy()))) {
					proxyPort = Integer.valueOf(getProxy());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return proxyPort;
	}

	public synchronized String getCarrier() {
		if (cachedCarrier.equals(":init")) {
			cachedCarrier = DeviceInfo.getSimMcc(context);
		}
		return cachedCarrier;
	}

	public synchronized String getProxy() {
		if (cachedProxy.equals(":init")) {
			cachedProxy = DeviceInfo.getSimMnc(context);
		}
		return cachedProxy;
	}

	public synchronized String getImei() {
		if (cachedImei.equals(":init")) {
			cachedImei = DeviceInfo.getAppVersionName(context);
		}
		return cachedImei;
	}

	public synchronized String getNetworkKey() {
		if (cachedNetworkKey.equals(":init")) {
			cachedNetworkKey = NetworkType.getNetworkName(context);
		}
		return cachedNetworkKey;
	}

	/**
	 * Refetches even when cached. carrierCode is not reset, so a code parsed earlier stays.
	 */
	public void refreshChannelAndCarrier() {
		this.cachedCarrier = DeviceInfo.getSimMcc(context);
		this.cachedChannel = DeviceInfo.getNetworkMcc(context);
	}

	/**
	 * Refetches even when cached. proxyPort is not reset, so a port parsed earlier stays.
	 */
	public void refreshProxyAndVersion() {
		this.cachedProxy = DeviceInfo.getSimMnc(context);
		this.cachedVersion = DeviceInfo.getNetworkMnc(context);
	}
}
