/*
 * Takes the network away before the topic list opens, then restores it and taps retry.
 * AppHost.openTopic receives a step that marks the wifi NetworkInfo disconnected and clears the
 * active network. Both changes are made through Robolectric's shadows of the same
 * ConnectivityManager and NetworkInfo that the test later reconnects.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cmcm.onews.ui.NewsSubscribeListActivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import news.scanner.technology.locker.R;

/** Opened without a network, the topic list shows its retry, which loads it once back online. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListOfflineTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void withoutNetworkTheListOffersRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NewsSubscribeListActivty topic = AppHost.openTopic("n002", () -> {
            shadowOf(wifi).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
            shadowOf(cm).setActiveNetworkInfo(null);
        });
        assertTrue(topic.findViewById(R.id.news_button_refresh).isShown());
        // While offline no card is laid out, so the list's first child is null.
        assertEquals(null, AppHost.list(topic).getChildAt(0));

        shadowOf(wifi).setConnectionStatus(NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // After the network is back and retry is tapped, the first card must show the same story
        // the online Technology list starts with.
        topic.findViewById(R.id.news_button_refresh).performClick();
        AppHost.run(3000);
        assertEquals("Battery research changes course", ChannelListTest.title(AppHost.list(topic).getChildAt(0)));
    }
}
