/*
 * Starts the app to its first list so its crash handler is in place, then hands that handler an
 * exception the way the platform would. It then opens the debug screen and fires the crash-log
 * preference's listener, and reads the stored report back as the latest toast's text.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertTrue;

import android.preference.Preference;

import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.ui.debug.NewsDebugSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start puts its crash handler in place: a crash on one of its threads is kept, and
 * the debug screen's crash-log row shows its stack trace.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void aCrashIsKeptAndShownOnTheDebugScreen() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        // the platform hands a thread's uncaught exception to the default handler
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("loader"),
                new IllegalStateException("a crash in the loader"));

        NewsDebugSettingActivity debug = AppHost.openDebug(AppHost.openSettings(lock));
        Preference log = debug.findPreference("crash_log_key");
        log.getOnPreferenceClickListener().onPreferenceClick(log);
        String shown = ShadowToast.getTextOfLatestToast();
        // The thread's name must lead the text and the exception's class and message must follow,
        // so both are checked; the full text is the failure message.
        assertTrue(shown, shown.startsWith("thread loader") && shown.contains("IllegalStateException: a crash in the loader"));
    }
}
