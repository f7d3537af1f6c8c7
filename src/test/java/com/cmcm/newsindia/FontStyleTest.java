/*
 * Turns on font editing in the debug screen, opens article n002 through AppHost.search, and
 * reaches the style screen through the page's more menu. The style screen's result is passed back
 * to the page by hand with receiveResult, because Robolectric does not deliver a finished
 * activity's result to its caller on its own. The checks look at both ends: the last JavaScript
 * URL the page's DetailWebview loaded, and the style JSON stored in NewsPreferences.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.widget.EditText;

import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.debug.NewsDebugDetailStyleActivity;
import com.cmcm.onews.ui.debug.NewsDebugSettingActivity;
import com.cmcm.onews.util.NewsPreferences;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import news.scanner.technology.locker.R;

/**
 * With the debug screen's font editing on, an article's menu offers the font item; the style
 * screen's sizes come back to the article, which keeps them and hands each block's font
 * (title, source, time, body, read-the-source line, in that order) to the page's setFont.
 */
@RunWith(RobolectricTestRunner.class)
public class FontStyleTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void styleScreenSizesReachTheArticlePage() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        NewsDebugSettingActivity debug = AppHost.openDebug(AppHost.openSettings(lock));
        ((CheckBoxPreference) debug.findPreference("news_detail_font_edit_key")).setChecked(true);
        AppHost.run(200);
        NewsOnePageDetailActivity page = Robolectric.buildActivity(NewsOnePageDetailActivity.class,
                AppHost.search(debug, "n002")).setup().get();
        AppHost.run(3000);
        page.findViewById(R.id.more_button).performClick();
        AppHost.run(500);
        // The font item is offered only because the preference above was checked before the
        // article opened.
        AppHost.inTopWindow(R.id.menu_font).performClick();
        AppHost.run(500);
        Intent toStyle = shadowOf(page).getNextStartedActivity();
        NewsDebugDetailStyleActivity style = Robolectric.buildActivity(NewsDebugDetailStyleActivity.class, toStyle).setup().get();
        AppHost.run(500);
        ((EditText) style.findViewById(R.id.edit_font_size_body)).setText("30");
        ((EditText) style.findViewById(R.id.edit_font_size_read_source)).setText("20");
        // Submitting finishes the style screen; its result code and intent are then read back from
        // its shadow.
        style.findViewById(R.id.btn_submit).performClick();
        assertTrue(style.isFinishing());
        shadowOf(page).receiveResult(toStyle, shadowOf(style).getResultCode(), shadowOf(style).getResultIntent());
        AppHost.run(500);
        DetailWebview web = AppHost.find(page.getWindow().getDecorView(), DetailWebview.class);
        // The read-source block is the last one handed to setFont, so its call is the last URL
        // loaded; its size of 20 is the one typed above.
        assertEquals("javascript:setFont('read_source', '20', '19', '1976D2', '0', 'sans-serif')",
                shadowOf(web).getLastLoadedUrl());
        // Index 2 of the stored data array holds the body's font size, which was typed as 30.
        String body = new JSONObject(NewsPreferences.getInstance(page).getNormalStyleDebug()).getJSONArray("data")
                .getJSONObject(2).getString("font_size");
        assertEquals("30", body);
    }
}
