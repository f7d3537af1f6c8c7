/*
 * Drives the app through its first start and then a second MainActivity launch, checking the
 * launch count kept by ChannelConfigManager and the launcher shortcut broadcasts that Robolectric
 * recorded for the application. The broadcast record is cleared between the two launches, so the
 * second tally only sees what that launch sent. shortcutBroadcasts does the counting by exact
 * action.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cmcm.onews.configmanger.ChannelConfigManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each launch counts; the first one replaces the launcher shortcut (two removals, then the
 * app's own shortcut), and a later one leaves the launcher alone.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void launchesCountAndTheShortcutIsSentOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startToFirstList();
        assertEquals(1, ChannelConfigManager.getInstance(app).getLaunchCount());
        assertEquals(2, shortcutBroadcasts(app, "com.android.launcher.action.UNINSTALL_SHORTCUT"));
        assertEquals(1, shortcutBroadcasts(app, "com.android.launcher.action.INSTALL_SHORTCUT"));

        // Without this clear, the first launch's three shortcut broadcasts would still be
        // recorded, and the zero sum checked below would fail.
        shadowOf(app).clearBroadcastIntents();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.run(3000);
        assertEquals(2, ChannelConfigManager.getInstance(app).getLaunchCount());
        assertEquals(0, shortcutBroadcasts(app, "com.android.launcher.action.UNINSTALL_SHORTCUT")
                + shortcutBroadcasts(app, "com.android.launcher.action.INSTALL_SHORTCUT"));
    }

    /**
     * Walks every broadcast recorded for the application and counts those whose action equals the
     * given one. An intent with a null action never matches, because equals is called on the
     * argument rather than on the intent's action.
     */
    private static int shortcutBroadcasts(Application app, String action) {
        int count = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                count++;
            }
        }
        return count;
    }
}
