/*
 * Static helpers that read ConnectivityManager state, turn it into a numeric network code and open
 * URLs. Play Store links are handed to the Play app when it is present. One group of checks looks
 * up a single network type, counts CONNECTING as connected and swallows errors. A second group
 * loops over getAllNetworkInfo and accepts only isConnected. getNetworkType is built on the first
 * group, and openUrl routes Play links through isPlayStoreUrl to openUrlExternal.
 */
package com.cmcm.onews.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

public class NetworkUtils {

	private static String cachedValue = null;
	
	public static boolean isMobileOnly(Context context) {
		// True when mobile or Wi-Fi is up or coming up but Wi-Fi is not, meaning data can go only
		// over mobile.
		return isNetworkConnected(context) && !isWifiConnected(context);
	}
	
	public static boolean isWifiConnected (Context context) {
		ConnectivityManager conn_mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null == conn_mgr) {
			return false;
		}

		try {
			NetworkInfo wifi_info = conn_mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (null == wifi_info) {
				return false;
			}
			
			NetworkInfo.State state = wifi_info.getState();
			// CONNECTING counts as connected, so a Wi-Fi network that is still being joined
			// already reads as true.
			return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
		} catch (Exception e) {
		}

		return false;
	}
	
	/**
	 * Checks mobile first, then Wi-Fi, each in its own try, so a failure on one type still lets
	 * the other be checked. Other network types are not considered.
	 */
	public static boolean isNetworkConnected (Context context) {
		ConnectivityManager conn_mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null == conn_mgr) {
			return false;
		}

		try {
			NetworkInfo mobile_info = conn_mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (null != mobile_info) {
				NetworkInfo.State state = mobile_info.getState();
				if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
					return true;
				}
			}
		} catch (Exception e) {}

		try {
			NetworkInfo network_info = conn_mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (null != network_info) {
				NetworkInfo.State state = network_info.getState();
				if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
					return true;
				}
			}
		} catch (Exception e) {}

		return false;
	}
	
	/*
	 * 是否有可用网络（wifi/2g/3g/4g等）
	 */
	public static boolean isWifiOrMobileConnected(Context context) {
		ConnectivityManager mgrConn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] nis = mgrConn.getAllNetworkInfo();
		// Matches on the type name, ignoring case, and requires isConnected, which is stricter
		// than the CONNECTING-tolerant checks above.
		for (int i = 0; i < nis.length; i++) {
			if (nis[i].getTypeName().equalsIgnoreCase("WIFI")) {
				if (nis[i].isConnected())
					return true;
			} else if (nis[i].getTypeName().equalsIgnoreCase("MOBILE")) {
				if (nis[i].isConnected())
					return true;
			}
		}
		return false;
	}

	/*
	 * Wifi是否可用
	 */
	public static boolean isWifiActive(Context context) {
		ConnectivityManager mgrConn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] nis = mgrConn.getAllNetworkInfo();
		for (int i = 0; i < nis.length; i++) {
			if (nis[i].getTypeName().equalsIgnoreCase("WIFI")) {
				if (nis[i].isConnected())
					return true;
			}
		}
		return false;
	}
	
	/*
	 * 移动网络是否可用
	 */
	public static boolean isMobileActive(Context context) {
		ConnectivityManager mgrConn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] nis = mgrConn.getAllNetworkInfo();
		for (int i = 0; i < nis.length; i++) {
			if (nis[i].getTypeName().equalsIgnoreCase("MOBILE")) {
				if (nis[i].isConnected())
					return true;
			}
		}
		return false;
	}

    //判断网络是否可用，包括WiFi和数据网络
    public static boolean isNetworkAvailable(Context context) {
		boolean isOnline = false;
        if (context != null) {
            ConnectivityManager cmanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(cmanager != null){
                try {
                    // Uses isAvailable rather than isConnected, so an active network that is
                    // usable but not yet connected still counts as online.
                    if(cmanager.getActiveNetworkInfo() != null &&
                            cmanager.getActiveNetworkInfo().isAvailable())
                        isOnline = true;
                }catch(Exception e){}
            }
        }
        return isOnline;
    }
    
    /**
     * Unlike isNetworkAvailable, this requires the active network to be connected. A null context
     * or no active network gives false.
     */
    public static boolean isActiveNetworkConnected(Context context) {
        boolean isOnline = false;
        if (context != null) {
            ConnectivityManager cmanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    		NetworkInfo info = null;
            try {
        		info = cmanager.getActiveNetworkInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
    		if (null != info) {
    			isOnline = info.isConnected();
    		}
        }
        return isOnline;
    }

	public static boolean isPlayStoreUrl(final String url) {
		if (!TextUtils.isEmpty(url)) {
			return url.startsWith("https://play.google.com")
					|| url.startsWith("http://play.google.com")
					|| url.startsWith("market:");
		}
		return false;
	}

	/*
	 * 101-2G/3G网络
	 * 102-WiFi网络
	 * 103-无网络
	 */
	public static short getNetworkType(final Context context) {
		// 100 remains only if isNetworkConnected is true and yet neither later check passes, which
		// can happen when the state changes between the repeated queries.
		short networkType = 100;
		if (isNetworkConnected(context)) {
			if (isWifiConnected(context)) {
				networkType = 102;
			} else if (isMobileOnly(context)) {
				networkType = 101;
			}
		} else {
			networkType = 103;
		}
		return networkType;
	}

	/*
	 * 打开URL
	 */
	public static void openUrl(final Context context, final String url) {
		// A null context or empty URL does nothing. Other URLs get a plain VIEW intent, and
		// NEW_TASK is added only for non-Activity contexts, which need it to start an activity.
		if (null == context || TextUtils.isEmpty(url)) {
			return;
		}
		if (isPlayStoreUrl(url)) {
			openUrlExternal(url,context);
		} else {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			IntentUtils.startActivity(context, intent);
		}
	}

	/*
	 * 用外部程序打开URL
	 */
	public static void openUrlExternal(final String url, Context context) {
		// The Play app is tried first when it is installed. openPlayStore then means "fall back to
		// a generic VIEW intent", which happens when Play is absent or openGooglePlay returns
		// false.
		boolean openPlayStore = true;
		if (PackageUtils.isGooglePlayInstalled(context)) {
			if (!TextUtils.isEmpty(url)) {
				openPlayStore = !IntentUtils.openGooglePlay(url, context);
			}
		}
		
		if(openPlayStore){
			if (!TextUtils.isEmpty(url)) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// NEW_TASK is set unconditionally, so the fallback works from any kind of context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				IntentUtils.startActivity(context, intent);
			}
		}
	}
	
	
}
