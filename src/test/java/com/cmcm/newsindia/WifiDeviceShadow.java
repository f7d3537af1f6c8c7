/*
 * Wraps Robolectric's connectivity shadow so that every network list handed to the app is patched
 * in place before it is returned. On the first call the started flag sets Wi-Fi connected and all
 * other networks disconnected. Later calls leave each state alone, so a test's change sticks,
 * while the type name is written on every call.
 */
package com.cmcm.newsindia;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's device is on Wi-Fi only, and every network it lists carries its type name, as a
 * phone's do, from the moment the app starts (robolectric.properties names this shadow). A test
 * may change a network's state after that.
 */
@Implements(ConnectivityManager.class)
public class WifiDeviceShadow extends ShadowConnectivityManager {
    private boolean started;

    @Implementation
    @Override
    protected NetworkInfo[] getAllNetworkInfo() {
        NetworkInfo[] all = super.getAllNetworkInfo();
        for (NetworkInfo info : all) {
            boolean isWifi = info.getType() == ConnectivityManager.TYPE_WIFI;
            ReflectionHelpers.setField(info, "mTypeName", isWifi ? "WIFI" : "MOBILE");
            if (!started) {
                shadowOf(info).setConnectionStatus(isWifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            }
        }
        // The flag is set after the loop, so even an empty first list counts as the start.
        started = true;
        return all;
    }
}
