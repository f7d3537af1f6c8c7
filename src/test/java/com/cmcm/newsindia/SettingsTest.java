/*
 * Flips every switch in SWITCHES once on the settings screen opened from the lock page and asserts
 * each change right after its click and a wait. Each starting value is remembered in before. The
 * notification preference is read before and after the loop to show that its switch changed the
 * stored setting. The writer row must start NewsWebViewDetailActivity. A second settings screen is
 * then opened, and each switch must show its flipped value.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cmcm.onews.lock.settings.NewsLockSettingsActivity;
import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;
import com.cmcm.onews.ui.widget.CommonSwitchButton;
import com.cmcm.onews.util.NewsPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * The lock page's gear opens the settings. Each switch, tapped, flips its setting, and a later
 * settings screen shows each as it was left; the notification switch turns them on and off. The
 * writer row opens the writers' page in the app's browser.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * before is indexed in this array's order; a switch added here is included in both the flip
     * loop and the reopen check.
     */
    private static final int[] SWITCHES = {R.id.setting_wifi_img_enable, R.id.setting_notification_antispam,
            R.id.setting_gif_auto_play, R.id.setting_enable_location_title_switch, R.id.setting_insta_img_enable,
            R.id.setting_wifi_preload, R.id.setting_lockscreen};

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void eachSwitchFlipsAndIsKeptForTheNextSettingsScreen() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        NewsLockSettingsActivity settings = AppHost.openSettings(lock);
        NewsPreferences prefs = NewsPreferences.getInstance(settings);
        // The preference is read before any click, so the check after the loop shows an odd number
        // of changes, one from the notification switch.
        boolean notificationsBefore = prefs.isNotificationEnabled();
        boolean[] before = new boolean[SWITCHES.length];
        for (int i = 0; i < SWITCHES.length; i++) {
            CommonSwitchButton button = (CommonSwitchButton) settings.findViewById(SWITCHES[i]);
            before[i] = button.isChecked();
            button.performClick();
            AppHost.run(1000);
            assertEquals(!before[i], button.isChecked());
        }
        assertEquals(!notificationsBefore, prefs.isNotificationEnabled());
        settings.findViewById(R.id.setting_writer).performClick();
        Intent writer = shadowOf(settings).getNextStartedActivity();
        assertEquals(NewsWebViewDetailActivity.class.getName(), writer.getComponent().getClassName());
        // The first screen is finished before the second opens, so the second must get its values
        // from what was stored, not from a live screen.
        settings.finish();

        NewsLockSettingsActivity again = AppHost.openSettings(lock);
        for (int i = 0; i < SWITCHES.length; i++) {
            // The resource entry name is the failure message, so a switch that did not keep its
            // value is named.
            assertEquals(again.getResources().getResourceEntryName(SWITCHES[i]), !before[i],
                    ((CommonSwitchButton) again.findViewById(SWITCHES[i])).isChecked());
        }
    }
}
