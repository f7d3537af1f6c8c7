/*
 * Opens the first lock-list article, backs out of it, destroys the page, and reads what the report
 * host recorded under _recorded. Each recorded report has a data field that is itself a JSON array
 * string of events. The test keys those events by act and checks events 4 and 5 for n001. It then
 * polls for a newsrepublicus_pagetype row whose data ends with action=2.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/**
 * Reading an article from the lock page and leaving it reports, to the report host, the time
 * spent on it and how much of it was read, and the page's stay time in its kinfoc row.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void leavingAnArticleReportsDwellTimeAndCompleteness() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        AppHost.list(lock).getChildAt(0).performClick();
        AppHost.run(500);
        ActivityController<NewsOnePageDetailActivity> page = Robolectric.buildActivity(
                NewsOnePageDetailActivity.class, shadowOf(lock).getNextStartedActivity()).setup();
        AppHost.run(3000);
        page.get().onBackPressed();
        // After onBackPressed the page is paused, stopped and destroyed, so any report tied to
        // leaving or to teardown has its lifecycle step run before the host is read.
        page.pause().stop().destroy();
        AppHost.run(3000);

        Map<String, JSONObject> events = new HashMap<String, JSONObject>();
        JSONArray reports = new JSONObject(host.get("_recorded")).getJSONArray("reports");
        for (int i = 0; i < reports.length(); i++) {
            JSONArray data = new JSONArray(reports.getJSONObject(i).getJSONObject("fields").getString("data"));
            for (int j = 0; j < data.length(); j++) {
                // A later event with the same act overwrites an earlier one, so only the last
                // recorded event of each act is checked.
                events.put(data.getJSONObject(j).getString("act"), data.getJSONObject(j));
            }
        }
        assertEquals("n001", events.get("4").getString("contentid"));
        assertTrue(events.get("4").getInt("dwelltime") >= 0);
        assertEquals("n001", events.get("5").getString("contentid"));
        assertTrue(events.get("5").has("completeness"));

        // the page's stay row (kinfoc, sent in a batch) counts the seconds the page was open
        String stay = null;
        // Each pass waits 1000 and rereads every report, stopping at the first pass that finds the
        // row. After 20 passes with no row, stay stays null and the assertion below fails.
        for (int i = 0; i < 20 && stay == null; i++) {
            AppHost.run(1000);
            reports = new JSONObject(host.get("_recorded")).getJSONArray("reports");
            for (int j = 0; j < reports.length(); j++) {
                JSONObject fields = reports.getJSONObject(j).getJSONObject("fields");
                if ("newsrepublicus_pagetype".equals(fields.optString("table")) && fields.getString("data").endsWith("action=2")) {
                    stay = fields.getString("data");
                }
            }
        }
        // A row starting with elapsed=0& would mean no time was counted; the row itself is the
        // failure message, so a failure shows its fields.
        assertTrue(stay, stay != null && !stay.startsWith("elapsed=0&"));
    }
}
