package com.cmcm.onews.sdk;

import android.content.Context;

import com.cmcm.onews.util.DeviceInfo;

/**
 * Thin wrapper over DeviceInfo; each getter returns whatever the DeviceInfo call beside it
 * returns.
 */
public class SdkDeviceInfo {

	public String getImei(Context context) {
		return DeviceInfo.getDeviceId(context);
	}

	public String getDeviceKey() {
		return DeviceInfo.getBrand();
	}

	public String getLanguage() {
		return DeviceInfo.getModel();
	}

	public String getCountry() {
		return DeviceInfo.getOsVersion();
	}

}
