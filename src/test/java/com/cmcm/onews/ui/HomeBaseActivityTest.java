/*
 * Checks, under Robolectric, that a HomeBaseActivity subclass gets onHomeKeyPressed once for a
 * close-system-dialogs broadcast whose reason is homekey, gets nothing for one whose reason is
 * recentapps, and gets nothing more once the activity has been paused.
 */
package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A lock screen hears the Home key only while it is in front, and only the Home key. */
@RunWith(RobolectricTestRunner.class)
public class HomeBaseActivityTest {

    public static class CountingScreen extends HomeBaseActivity {
        int homePresses;

        @Override
        protected void onHomeKeyPressed() {
            homePresses++;
        }
    }

    private static void closeSystemDialogs(String reason) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        // The broadcast is delivered on the main looper, so idling it runs the receiver before the
        // counter is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeKeyReachesTheScreenOnlyWhileItIsResumed() {
        ActivityController<CountingScreen> controller = Robolectric.buildActivity(CountingScreen.class).setup();
        CountingScreen screen = controller.get();

        closeSystemDialogs("homekey");
        closeSystemDialogs("recentapps");
        assertEquals(1, screen.homePresses);

        // Pausing takes the screen out of the resumed state, so the homekey broadcast that follows
        // is expected to leave the count at 1.
        controller.pause();
        closeSystemDialogs("homekey");
        assertEquals(1, screen.homePresses);
    }
}
