package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;

import com.cmcm.onews.lock.settings.NewsLockSettingsActivity;
import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.ui.widget.CommonSwitchButton;
import com.cmcm.onews.util.NewsPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/** The lock page's gear opens the settings, whose notification switch turns them on and off. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void notificationSwitchFollowsEachTap() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        NewsLockSettingsActivity settings = AppHost.openSettings(lock);

        CommonSwitchButton notifications = (CommonSwitchButton) settings.findViewById(R.id.setting_notification_antispam);
        NewsPreferences prefs = NewsPreferences.getInstance(settings);
        boolean before = prefs.isNotificationEnabled();
        assertEquals(before, notifications.isChecked());
        notifications.performClick();
        AppHost.run(1000);
        assertEquals(!before, prefs.isNotificationEnabled());
        assertEquals(!before, notifications.isChecked());
        notifications.performClick();
        AppHost.run(1000);
        assertEquals(before, prefs.isNotificationEnabled());
    }
}
