/*
 * Opens topic n002 and drags its list up with synthesized touches. It then reads the recording the
 * host returns for "_recorded" to check two things: the show events (act "2") must cover every
 * story still on screen, and turning down the first card must yield a dislike event (act "7")
 * carrying its reason. events flattens every recorded report's data array into one list filtered
 * by act. The final loop polls that same recording until the batched kinfoc rows, including the
 * dislike table, have arrived.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.cmcm.onews.ui.NewsListAdapter2;
import com.cmcm.onews.ui.NewsSubscribeListActivty;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the report host receives from a topic list: the app's launch rows (kinfoc, batched), a
 * show event for each story on screen when a scroll stops, and a dislike with its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ListReportsTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void listShowsAndADislikeAreReported() throws Exception {
        NewsSubscribeListActivty topic = AppHost.openTopic("n002", null);
        RecyclerView list = AppHost.list(topic);
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at y 350, then makes ten moves from 330 up to 150 in 20 px steps,
        // and lifts at 150. Move times t + 400 - y run from t+70 at y 330 to t+250 at y 150, so
        // they increase, and the up at t+300 comes after the last move.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 350, 0));
        for (int y = 330; y >= 150; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 150, 0));
        AppHost.run(2000);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        NewsListAdapter2 adapter = (NewsListAdapter2) list.getAdapter();
        Set<String> onScreen = new TreeSet<String>();
        // Rows whose item has no news item are skipped. The assertion below still requires at
        // least one story id in the set.
        for (int i = layout.findFirstVisibleItemPosition(); i <= layout.findLastVisibleItemPosition(); i++) {
            if (adapter.getItem(i).getNewsItem() != null) {
                onScreen.add(adapter.getItem(i).getNewsItem().getContentId());
            }
        }
        Set<String> shown = new TreeSet<String>();
        for (JSONObject event : events("2")) {
            shown.add(event.getString("contentid"));
        }
        // containsAll rather than equality, so show events for stories seen before the drag do not
        // fail the check.
        assertTrue(!onScreen.isEmpty() && shown.containsAll(onScreen));

        // The id is taken before the card is turned down, so the comparison uses the first visible
        // card as it was before the turn-down.
        String disliked = adapter.getItem(layout.findFirstVisibleItemPosition()).getNewsItem().getContentId();
        AppHost.turnDownFirstCard(list);
        // get(0) throws if no act "7" event was recorded, so a missing dislike fails here.
        JSONObject dislike = events("7").get(0);
        assertEquals(disliked, dislike.getString("contentid"));
        assertEquals("Seen it already", dislike.getJSONObject("reason").getJSONArray("other").getString(0));

        // kinfoc rows leave in batches, 17 s after the first row of each
        String rows = host.get("_recorded");
        // Polls at most 20 times with 1000 ms each, enough to cover the 17 s batch delay, and
        // stops early once the dislike table name appears.
        for (int i = 0; i < 20 && !rows.contains("newsrepublicus_newslist_dislike"); i++) {
            AppHost.run(1000);
            rows = host.get("_recorded");
        }
        // Both rows are checked in the raw recording string, with the exact quoted "table" key
        // form.
        assertTrue(rows.contains("\"table\":\"newsrepublicus_launch\""));
        assertTrue(rows.contains("\"table\":\"newsrepublicus_newslist_dislike\""));
    }

    /** The news events of that act that the stand-in recorded. */
    private List<JSONObject> events(String act) throws Exception {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray reports = new JSONObject(host.get("_recorded")).getJSONArray("reports");
        for (int i = 0; i < reports.length(); i++) {
            JSONObject fields = reports.getJSONObject(i).getJSONObject("fields");
            // A report whose data is missing or does not start with "[" is parsed as "[]" and
            // contributes nothing instead of throwing. For example, data "abc" yields an empty
            // array.
            JSONArray data = new JSONArray(fields.optString("data", "[]").startsWith("[") ? fields.getString("data") : "[]");
            for (int j = 0; j < data.length(); j++) {
                // optString gives an empty string when "act" is absent, so such entries never
                // match a requested act.
                if (act.equals(data.getJSONObject(j).optString("act"))) {
                    found.add(data.getJSONObject(j));
                }
            }
        }
        return found;
    }
}
