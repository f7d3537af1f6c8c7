/*
 * Checks the debug screen's clear-data row with both dialog buttons, reaching the row through the
 * lock, settings and debug screens that AppHost opens. Confirming ends the process, so the test
 * installs a SecurityManager that records the exit status and throws instead of letting the exit
 * stop the test JVM. The manager is removed in finally. clearAndPress is the step both presses
 * share: it fires the preference's click listener directly, then presses a button on the newest
 * AlertDialog.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;

import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.ui.debug.NewsDebugSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The debug screen's "clear data" row: cancel keeps the stored news; confirm empties the news
 * tables, closes every screen and ends the process (the exit, status 10, is caught here).
 */
@RunWith(RobolectricTestRunner.class)
public class ClearDataTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void cancelKeepsTheNewsAndConfirmClearsThemAndEndsTheApp() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        NewsDebugSettingActivity debug = AppHost.openDebug(AppHost.openSettings(lock));
        assertEquals(10, AppHost.storedNews());
        clearAndPress(debug, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(10, AppHost.storedNews());
        assertFalse(lock.isFinishing());

        // A one-slot array lets the anonymous SecurityManager write the status; -1 means no exit
        // was seen.
        final int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            // The empty body allows every other permission check, so only exits are intercepted.
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // Throwing keeps the exit from ending the JVM that runs the tests, after the
                // status has been recorded.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            clearAndPress(debug, DialogInterface.BUTTON_POSITIVE);
            AppHost.run(3000);
        } finally {
            // This runs even when the press throws, so no later test runs under this manager.
            System.setSecurityManager(null);
        }
        assertEquals(0, AppHost.storedNews());
        assertTrue(lock.isFinishing() && debug.isFinishing());
        assertEquals(10, exitStatus[0]);
    }

    private static void clearAndPress(NewsDebugSettingActivity debug, int button) throws Exception {
        Preference clear = debug.findPreference("clear_all_table_key");
        // The listener is called directly instead of clicking a preference row; ShadowAlertDialog
        // then hands back the dialog that this listener showed.
        clear.getOnPreferenceClickListener().onPreferenceClick(clear);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        AppHost.run(500);
    }
}
