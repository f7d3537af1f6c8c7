/*
 * Drives the settings screen's clear-cache row twice: the dialog's cancel button first, then its
 * ok button, checking the stored news count after each. The count of ten comes from the first list
 * that AppHost.startToFirstList loads. The dialog's buttons are looked up through
 * AppHost.inTopWindow rather than through the settings activity.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cmcm.onews.lock.settings.NewsLockSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * The settings' "clear cache" row asks first: cancel keeps the stored news, confirm deletes them
 * and says the cache is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void cancelKeepsTheNewsAndConfirmClearsThem() throws Exception {
        NewsLockSettingsActivity settings = AppHost.openSettings(AppHost.startToFirstList());
        // This baseline of ten is what the cancel press must leave untouched.
        assertEquals(10, AppHost.storedNews());
        settings.findViewById(R.id.setting_clear_cache).performClick();
        AppHost.run(200);
        AppHost.inTopWindow(R.id.dialog_cancle).performClick();
        AppHost.run(200);
        assertEquals(10, AppHost.storedNews());

        // The row is clicked again because cancel closed the first dialog; this time the dialog is
        // confirmed.
        settings.findViewById(R.id.setting_clear_cache).performClick();
        AppHost.run(200);
        AppHost.inTopWindow(R.id.dialog_ok).performClick();
        AppHost.run(500);
        assertEquals(0, AppHost.storedNews());
        // The confirmation is read from the settings screen's own bottom toast view, not from
        // ShadowToast.
        assertEquals("Cache cleared", ((TextView) settings.findViewById(R.id.news_bottom_toast_text)).getText().toString());
    }
}
