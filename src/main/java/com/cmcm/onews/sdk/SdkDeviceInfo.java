package com.cmcm.onews.sdk;

import android.content.Context;

import com.cmcm.onews.util.DeviceInfo;

/**
 * Thin wrapper over DeviceInfo; each getter returns the DeviceInfo value of the same name (the
 * device id for getAndroidId).
 */
public class SdkDeviceInfo {

	public String getAndroidId(Context context) {
		return DeviceInfo.getDeviceId(context);
	}

	public String getBrand() {
		return DeviceInfo.getBrand();
	}

	public String getModel() {
		return DeviceInfo.getModel();
	}

	public String getOsVersion() {
		return DeviceInfo.getOsVersion();
	}

}
