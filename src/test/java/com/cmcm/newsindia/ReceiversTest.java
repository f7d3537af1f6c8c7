/*
 * Sends three system broadcasts by hand to the manifest's receivers and checks that each change
 * shows up in the query string that RequestParams.createPid().buildUrl builds. The steps run in
 * order in one test. A SIM change with operator 40445 must give mcc=404 and mnc=45. A move to
 * active mobile data must make NetworkState report connected but not Wi-Fi, and the URL must carry
 * net=2G. An install referrer must then set ch=23.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cmcm.config.NetworkState;
import com.cmcm.onews.http.RequestParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The receivers that only the manifest starts: a new SIM's country and network codes, a move
 * from Wi-Fi to mobile data, and an install referrer's channel reach the next news request.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void simAndNetworkChangesReachTheNextRequest() throws Exception {
        AppHost.startToFirstList();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("40445");
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        AppHost.run(500);
        String url = RequestParams.createPid().buildUrl();
        // Each parameter is matched with an ampersand on both sides, so a value that is only a
        // prefix of a longer one would not pass; the full URL is the failure message.
        assertTrue(url, url.contains("&mcc=404&") && url.contains("&mnc=45&"));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.run(1000);
        // NetworkState is checked directly first, so a failing net=2G check below can be told
        // apart from a network state that never changed.
        assertFalse(NetworkState.getInstance(app).isWifi());
        assertTrue(NetworkState.getInstance(app).isConnected());
        url = RequestParams.createPid().buildUrl();
        assertTrue(url, url.contains("&net=2G&"));

        // an install referrer's utm_source becomes the app's channel, while it has the default one
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3D23%26utm_medium%3Dpromo"));
        AppHost.run(1000);
        // The referrer extra arrives percent-encoded, with %3D for the equals sign and %26 for the
        // ampersand, so utm_source is found only after decoding; its value 23 is what ch must
        // carry.
        url = RequestParams.createPid().buildUrl();
        assertTrue(url, url.contains("&ch=23&"));
    }
}
