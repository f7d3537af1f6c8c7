/*
 * Opens the settings from the first list and turns the notification switch on twice through
 * turnOn. The first time, the question dialog is cancelled, and news_need_show_notification_dialog
 * must remain false. The second time, ok is clicked, and both that flag and
 * news_need_show_antispam must be true. turnOn clicks until NewsPreferences reports notifications
 * enabled and returns the latest dialog.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.cmcm.onews.lock.settings.NewsLockSettingsActivity;
import com.cmcm.onews.util.NewsPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import news.scanner.technology.locker.R;

/**
 * Turning notifications on in the settings asks whether to notify of top stories: cancel closes
 * the question and keeps nothing; yes keeps the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationDialogTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void turningNotificationsOnAsksAndKeepsOnlyAYes() throws Exception {
        NewsLockSettingsActivity settings = AppHost.openSettings(AppHost.startToFirstList());
        NewsPreferences prefs = NewsPreferences.getInstance(settings);
        Dialog dialog = turnOn(settings, prefs);
        assertEquals("Get notifications for top stories?",
                ((TextView) dialog.findViewById(R.id.dialog_des)).getText().toString());
        dialog.findViewById(R.id.dialog_cancle).performClick();
        assertFalse(dialog.isShowing());
        // getBoolean defaults to false, so a key that was never written counts as not kept.
        assertFalse(prefs.getBoolean("news_need_show_notification_dialog", false));

        // turnOn clicks until enabled, whatever state the cancel left the switch in, so the same
        // helper serves the second round.
        dialog = turnOn(settings, prefs);
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("news_need_show_notification_dialog", false));
        assertTrue(prefs.getBoolean("news_need_show_antispam", false));
    }

    /** Taps the notification switch until it is on; the question it shows. */
    private static Dialog turnOn(NewsLockSettingsActivity settings, NewsPreferences prefs) throws Exception {
        // The do-while clicks at least once and has no cap. It ends only once
        // isNotificationEnabled returns true, with 500 ms run after each click.
        do {
            settings.findViewById(R.id.setting_notification_antispam).performClick();
            AppHost.run(500);
        } while (!prefs.isNotificationEnabled());
        // getLatestDialog returns the most recently created dialog, so this is the question from
        // the current round, not the one cancelled earlier.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
