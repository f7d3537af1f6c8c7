/*
 * Checks that a push message carrying a settings entry changes a stored switch that the settings
 * screen reads. The test first asserts that the notification switch is off. It then hands a
 * pushtype 4 message to the push service; the message's settings array names a preference table,
 * the switch and its boolean value. After a wait, the test opens a settings screen again and
 * asserts that the same switch is on.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.ui.widget.CommonSwitchButton;
import com.cmcm.onews.util.push.HandlePushIntentService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import news.scanner.technology.locker.R;

/**
 * A push message's "settings" turn the app's switches: here the news notification switch, which
 * the settings screen then shows on.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void pushedSettingTurnsTheSwitch() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        // The off state is asserted first; without it, the later on state would not show that the
        // push changed anything.
        assertFalse(((CommonSwitchButton) AppHost.openSettings(lock).findViewById(R.id.setting_notification_antispam)).isChecked());
        String msg = "{\"pushid\":\"p8\",\"pushtype\":4,\"title\":\"Settings\",\"settings\":[{\"table_name\":\"_sdk_preferences\","
                + "\"switcher_name\":\"news_setting_notification\",\"switcher_value\":\"true\",\"value_type\":\"boolean\"}]}";
        // The service is built and create and handleIntent are called directly, with the JSON
        // under the msg extra, so the message is handled inside the test's own thread.
        Robolectric.buildIntentService(HandlePushIntentService.class,
                new Intent(RuntimeEnvironment.getApplication(), HandlePushIntentService.class).putExtra("msg", msg)).create().handleIntent();
        AppHost.run(1000);
        // A fresh settings screen is opened for the check instead of reusing the one from the
        // first assertion.
        assertTrue(((CommonSwitchButton) AppHost.openSettings(lock).findViewById(R.id.setting_notification_antispam)).isChecked());
    }
}
