/*
 * One long test that goes from the lock screen through settings into the debug screen, and then to
 * an article, its raw-result screen and the console. Each new activity is built by Robolectric
 * from the intent the previous one started. show_news_id_key and modify_android_id are set before
 * the article opens, because they decide what the page offers and what the reports and request
 * URLs carry. Host choices go through pick, which opens a preference's list dialog and clicks one
 * entry. Console commands go through run, which sends the text as an editor action and reads the
 * output list's last row.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcm.onews.http.RequestParams;
import com.cmcm.onews.lock.settings.NewsLockSettingsActivity;
import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.debug.NewsDebugDetailResultActivity;
import com.cmcm.onews.ui.debug.NewsDebugSettingActivity;
import com.cmcm.onews.ui.debug.console.ConsoleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import news.scanner.technology.locker.R;

/**
 * Eleven taps on a settings row open the debug settings. With the news id shown, an article's id
 * popup opens the server's raw answer for it; with the total check on and a device id of its own,
 * the reports and news requests carry debug=true and that id; the request and report hosts picked
 * there are where the app's requests and reports go while the total check is on, and the
 * defaults once it is off; the console answers its commands.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void debugScreenShowsRawDetailPicksHostsAndRunsTheConsole() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        NewsLockSettingsActivity settings = AppHost.openSettings(lock);
        // Ten clicks must start nothing; only the eleventh opens the debug screen.
        for (int i = 0; i < 10; i++) {
            settings.findViewById(R.id.onews__setting_version_layout).performClick();
        }
        AppHost.run(200);
        // getNextStartedActivity gives null when no activity was started since the last read.
        assertNull(shadowOf(settings).getNextStartedActivity());
        settings.findViewById(R.id.onews__setting_version_layout).performClick();
        AppHost.run(200);
        Intent toDebug = shadowOf(settings).getNextStartedActivity();
        assertEquals(NewsDebugSettingActivity.class.getName(), toDebug.getComponent().getClassName());
        // Built from the intent that settings sent, so the debug activity gets the same extras.
        NewsDebugSettingActivity debug = Robolectric.buildActivity(NewsDebugSettingActivity.class, toDebug).setup().get();
        AppHost.run(500);

        ((CheckBoxPreference) debug.findPreference("show_news_id_key")).setChecked(true);
        ((EditTextPreference) debug.findPreference("modify_android_id")).setText("debug-device");
        AppHost.run(200);
        // Clicks the first story in the lock screen's list; the article activity it asks for is
        // built by hand from that intent.
        AppHost.list(lock).getChildAt(0).performClick();
        AppHost.run(500);
        // The controller is kept so the article can be paused, stopped and destroyed later.
        ActivityController<NewsOnePageDetailActivity> article = Robolectric.buildActivity(NewsOnePageDetailActivity.class,
                shadowOf(lock).getNextStartedActivity()).setup();
        NewsOnePageDetailActivity page = article.get();
        AppHost.run(2000);
        // With news ids shown, the page's view with id eH starts the raw-result activity.
        AppHost.inTopWindow(R.id.eH).performClick();
        Intent toResult = shadowOf(page).getNextStartedActivity();
        NewsDebugDetailResultActivity result = Robolectric.buildActivity(NewsDebugDetailResultActivity.class, toResult).setup().get();
        AppHost.run(2000);
        String json = ((TextView) result.findViewById(R.id.eL)).getText().toString();
        // The view with id eL shows the server's JSON for n001, including its headline.
        assertTrue(json, json.contains("\"contentid\": \"n001\"") && json.contains("Battery research changes course"));
        page.onBackPressed();
        // Reports are read only after the article has been closed, torn down and given time;
        // host.get on _recorded returns what the server received.
        article.pause().stop().destroy();
        AppHost.run(3000);
        String reports = host.get("_recorded");
        assertTrue(reports, reports.contains("\"debug\":\"true\"") && reports.contains("\"aid\":\"debug-device\""));
        // A request URL built now must carry the debug flag and the overridden device id as query
        // parameters.
        String request = RequestParams.createPid().buildUrl();
        assertTrue(request, request.contains("&debug=true") && request.contains("&aid=debug-device"));

        String[] hosts = debug.getResources().getStringArray(R.array.debug_request_hosts);
        String[] reportHosts = debug.getResources().getStringArray(R.array.debug_report_hosts);
        // Entry 1 of the request hosts and entry 0 of the report hosts are picked; the manager's
        // URLs must equal those array entries exactly.
        pick(debug, "ruquest_host_key", 1);
        pick(debug, "report_host_key", 0);
        assertEquals(hosts[1], OnewsManager.INSTAMCE.buildUrlNews());
        assertEquals(reportHosts[0], OnewsManager.INSTAMCE.getReportUrl());
        ((CheckBoxPreference) debug.findPreference("tatol_check_key")).setChecked(false);
        AppHost.run(200);
        // Once the total check is off, the URLs no longer start with the picked hosts.
        assertFalse(OnewsManager.INSTAMCE.buildUrlNews().startsWith(hosts[1]));
        assertFalse(OnewsManager.INSTAMCE.getReportUrl().startsWith(reportHosts[0]));

        Preference console = debug.findPreference("into_main_console");
        console.getOnPreferenceClickListener().onPreferenceClick(console);
        Intent toConsole = shadowOf(debug).getNextStartedActivity();
        ConsoleActivity consoleScreen = Robolectric.buildActivity(ConsoleActivity.class, toConsole).setup().get();
        AppHost.run(500);
        EditText input = AppHost.find(consoleScreen.getWindow().getDecorView(), EditText.class);
        ListView output = AppHost.find(consoleScreen.getWindow().getDecorView(), ListView.class);
        assertTrue(run(input, output, "help").contains("volley"));
        assertEquals(String.valueOf(android.os.Process.myPid()), run(input, output, "pid"));
        assertTrue(run(input, output, "volley").length() > 0);
        // log list toggles: the first run sets it to true and the second to false, and each echoes
        // the new value with tabs between the words.
        assertEquals("set log list\tto\ttrue", run(input, output, "log list"));
        assertEquals("set log list\tto\tfalse", run(input, output, "log list"));
        assertEquals("set log detail\tto\ttrue", run(input, output, "log detail"));
        assertEquals("Can't find the command : nothing", run(input, output, "nothing"));
        // cl clears the earlier lines, so a single row is left afterwards.
        run(input, output, "cl");
        assertEquals(1, output.getAdapter().getCount());
    }

    /** A command typed and sent; the console's last line after it. */
    private static String run(EditText input, ListView output, String command) throws Exception {
        input.setText(command);
        // A command reaches the console through an editor action with IME_ACTION_SEND, the same
        // way the keyboard's send key delivers it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppHost.run(500);
        // The last row is built afresh from the adapter, so its text can be read even if the list
        // has not laid it out; the view with id dg holds that text.
        View row = output.getAdapter().getView(output.getAdapter().getCount() - 1, null, output);
        return ((TextView) row.findViewById(R.id.dg)).getText().toString();
    }

    private static void pick(NewsDebugSettingActivity debug, String key, int entry) throws Exception {
        Preference preference = debug.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem picks by position in the dialog's list, so entry is the same index as in the
        // host arrays.
        shadowOf(dialog).clickOnItem(entry);
        AppHost.run(200);
    }
}
