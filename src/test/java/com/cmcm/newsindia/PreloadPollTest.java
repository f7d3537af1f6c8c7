/*
 * Opens the settings and runs one PollingService poll with the Wi-Fi preload switch off, expecting
 * no ONewsService start. It then clicks the switch and checks that Preferences reports preload
 * enabled. A second poll must start ONewsService, which is run by hand, and the stored news must
 * grow by exactly 10. poll drains earlier service starts first, so only the starts made by that
 * poll are inspected.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cmcm.onews.configmanger.Preferences;
import com.cmcm.onews.lock.settings.NewsLockSettingsActivity;
import com.cmcm.onews.service.ONewsService;
import com.cmcm.onews.service.PollingService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import news.scanner.technology.locker.R;

/**
 * A poll of the polling service preloads news only once the settings' Wi-Fi preload switch is
 * on: then it starts the news service, which stores the current list's newest page.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloadPollTest {
    @Rule
    public final AppHost host = new AppHost();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pollPreloadsNewsOnlyWithTheSwitchOn() throws Exception {
        NewsLockSettingsActivity settings = AppHost.openSettings(AppHost.startToFirstList());
        // null means the poll started no ONewsService.
        assertNull(poll());
        settings.findViewById(R.id.setting_wifi_preload).performClick();
        AppHost.run(500);
        assertTrue(Preferences.getInstance(settings).isPreloadEnabled());

        // Counted right before the poll, so before + 10 measures only what the preload stored.
        int before = AppHost.storedNews();
        Intent preload = poll();
        assertEquals(ONewsService.class.getName(), preload.getComponent().getClassName());
        Robolectric.buildService(ONewsService.class, preload).create().startCommand(0, 1);
        AppHost.run(3000);
        assertEquals(before + 10, AppHost.storedNews());
    }

    /** One poll, as the permanent service's start asks for it; the preload it started, if any. */
    private Intent poll() throws Exception {
        // The empty body is intended: each check pops one recorded start, so the loop runs until
        // the record is empty, discarding every start made before this poll.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services the app started before this poll
        }
        // Creates PollingService and delivers one start command directly, since Robolectric only
        // records service starts.
        Robolectric.buildService(PollingService.class, new Intent(app, PollingService.class)).create().startCommand(0, 1);
        AppHost.run(2000);
        Intent started = shadowOf(app).getNextStartedService();
        // Skips starts of other services. It returns null when no ONewsService start follows,
        // which is what the switch-off case asserts.
        while (started != null && !ONewsService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        return started;
    }
}
