/*
 * Reads the lan parameter from a request URL that RequestParams builds before and after a language
 * is picked in the settings' language dialog. The URL is built fresh each time, so it reflects the
 * setting at that moment.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.cmcm.onews.http.RequestParams;
import com.cmcm.onews.lock.settings.NewsLockSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import news.scanner.technology.locker.R;

/**
 * The settings' language row: Spanish picked there is what the next news request asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void pickedLanguageGoesWithTheNextRequest() throws Exception {
        NewsLockSettingsActivity settings = AppHost.openSettings(AppHost.startToFirstList());
        String before = RequestParams.createPid().buildUrl();
        // Only the language part before the underscore is matched; whatever follows it is not
        // checked.
        assertTrue(before, before.contains("&lan=en_"));
        settings.findViewById(R.id.setting_language).performClick();
        AppHost.run(200);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the language dialog is the entry whose URL must then carry es_.
        shadowOf(dialog).clickOnItem(1);
        AppHost.run(1000);
        String after = RequestParams.createPid().buildUrl();
        assertTrue(after, after.contains("&lan=es_"));
    }
}
