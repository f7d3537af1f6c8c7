/*
 * Gives fixed values and connectivity as ints for the detail pages. Network state is read from
 * OnewsManager's context on each call, never cached.
 */
package com.cmcm.onews.util;

import com.cmcm.onews.sdk.OnewsManager;

/** Device facts that the detail pages and their JavaScript ask for. */
public class DeviceInfoUtils {
    /** Characters of an article shown before its "read more" link. */
    private static final int READ_MORE_LENGTH = 500;
    /** The code of this platform, Android, in headers and reports. */
    private static final int PLATFORM_ANDROID = 1;

    /** 1 while the device has a connection, 0 without one. */
    public static int getNetworkType() {
        // Only two values come back, 1 or 0, so the kind of connection is not told apart.
        return isNetworkReady() ? 1 : 0;
    }

    public static boolean isNetworkReady() {
        return NetworkUtils.isNetworkConnected(OnewsManager.INSTAMCE.getContext());
    }

    public static int getReadMoreLength() {
        return READ_MORE_LENGTH;
    }

    public static int getPlatformCode() {
        return PLATFORM_ANDROID;
    }

    /** The style of the header that a page opened from a push shows: the platform's. */
    public static int getHeaderStyle() {
        // The same value as getPlatformCode, 1.
        return PLATFORM_ANDROID;
    }
}
