/*
 * Calls NetworkUtils' two URL openers on the Robolectric application and reads back the intents
 * they started. getNextStartedActivity returns those intents in the order they were started.
 */
package com.cmcm.onews.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Opening a link of an article: in a viewer, or in the Play Store for a store link. */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void linksOpenInAViewerAndStoreLinksFallBackWithoutThePlayStore() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkUtils.openUrl(app, "http://127.0.0.1/page/n001.html");
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/page/n001.html", opened.getDataString());
        // Masking with FLAG_ACTIVITY_NEW_TASK checks that this flag is set whatever other flags
        // are present. Starting an activity from an application context, not an activity, needs
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // openUrlExternal takes the URL first and the context second, the reverse of openUrl.
        NetworkUtils.openUrlExternal("market://details?id=x", app);
        Intent store = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=x", store.getDataString());
        assertNull("no Play Store here, so the link goes to any viewer", store.getPackage());
    }
}
