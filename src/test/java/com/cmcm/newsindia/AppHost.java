/*
 * Sets the app up before each test. It makes sure the NewsServer runs, writes its address into the
 * app's default preferences so requests and reports go there, reloads the app's settings and makes
 * Wi-Fi the active network. The server and its port are static and shared by every test in the
 * JVM, and a server a test stopped is started again, on the same port, by the next before(). The
 * static helpers drive the app screen by screen: lock list, settings, debug search, article,
 * topic. Each waits with run so queued looper work and background threads progress between steps.
 * The rest find views, fake gestures and network changes, and dump views.
 */
package com.cmcm.newsindia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cmcm.onews.lock.settings.NewsLockSettingsActivity;
import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.storage.OnewsDbHelper;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsSubscribeListActivty;
import com.cmcm.onews.ui.debug.NewsDebugSettingActivity;
import com.cmcm.onews.util.AppSettings;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import standin.NewsServer;

/**
 * The host's part of a run, as a test rule: the news stand-in on this machine, the app pointed at it through its
 * own debug host switch, Wi-Fi as the active network, and time for the main looper and the
 * app's threads.
 */
public final class AppHost extends ExternalResource {
    /**
     * One stand-in for the test JVM, on one port, as the app keeps its settings objects for the
     * life of its process; it ends with the JVM.
     */
    private static NewsServer server;
    /**
     * Zero until the first start; afterwards the port the server reported, reused by every restart
     * and by answerInstead and get.
     */
    private static int port;
    /**
     * The Wi-Fi NetworkInfo that setWifi keeps between its calls; before() clears it so each test
     * reads it afresh.
     */
    private static NetworkInfo wifi;

    @Override
    protected void before() throws Exception {
        // A test that called stopServer leaves this null, so the next test starts a fresh server
        // here.
        if (server == null) {
            startServer();
        }
        String host = "http://127.0.0.1:" + port + "/";
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("tatol_check_key", true)
                .putString("ruquest_host_key", host).putString("report_host_key", host + "news/report").commit();
        // Runs after the commit so the settings object picks up the switch and hosts just written.
        AppSettings.getInstance().loadTotalCheck();

        wifi = null;
        // Wi-Fi is the active network (WifiDeviceShadow names the networks from the start).
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
    }

    /** The stand-in starts, on a free port the first time and on the same port after that. */
    void startServer() throws Exception {
        server = new NewsServer();
        // port is still 0 on the first call; the bound port is read back next and passed again on
        // every later start, so the hosts in preferences stay valid.
        server.start(port, -1, null);
        port = server.httpPort();
    }

    /**
     * The stand-in again, on the same port, now also serving the comment API over HTTPS on 443, to a
     * device with an id.
     */
    void startServerWithComments() throws Exception {
        // a device has an id, which the comment requests carry
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "3f2a9c0d1e4b5a67");
        // The old server is stopped first so the port is free for the new one; a server must be
        // running here, as stopServer dereferences it.
        stopServer();
        server = new NewsServer();
        // Same HTTP port as before, so the hosts written in before() still match.
        server.start(port, 443, new java.io.File("target/standin"));
    }

    void stopServer() {
        // Throws NullPointerException when no server runs; nulling it makes the next before()
        // start a fresh one.
        server.stop();
        server = null;
    }

    /** On the stand-in's port, once it is stopped, a server that answers every request with that body. */
    com.sun.net.httpserver.HttpServer answerInstead(String body) {
        try {
            // Binding throws IOException, rethrown unchecked, while the NewsServer still holds the
            // port, so stop it first; backlog 0 means the system default.
            com.sun.net.httpserver.HttpServer other = com.sun.net.httpserver.HttpServer.create(
                    new java.net.InetSocketAddress("127.0.0.1", port), 0);
            // The root context matches every path, so each request gets the same 200 answer.
            other.createContext("/", exchange -> {
                byte[] bytes = body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count, not the char count: "é" is one char but two
                // bytes.
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            other.start();
            // The caller owns the returned server and must stop it to free the port.
            return other;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The stand-in's answer to a GET of that path: the reports it recorded, the channels followed. */
    String get(String path) throws Exception {
        // Reads the whole body as UTF-8; an error status makes openStream throw an IOException.
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + port + "/" + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Lets the main looper and the app's background threads run for the given time. */
    static void run(long millis) throws InterruptedException {
        // Works in 100 ms steps: each advances the main looper's clock 100 ms and sleeps 50 ms of
        // real time so background threads can finish and post back. run(3000) makes 30 steps,
        // which is 3 s of looper time and about 1.5 s of wall time. Any value from 1 to 100 makes
        // one step, and 0 makes none.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** From the launcher through the splash to the lock-screen list, once it shows news. */
    static MainLockActivity startToFirstList() throws Exception {
        // setup drives the splash through create, start and resume; 3 s lets it start its next
        // screen.
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Only the component's class name is compared; a null intent shows as null in the message.
        if (next == null || !MainLockActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the splash started " + next);
        }
        MainLockActivity lock = Robolectric.buildActivity(MainLockActivity.class, next).setup().get();
        // Polls at most 50 times at 200 ms, 10 s of looper time in all. The lock page is returned
        // even if its list is still empty.
        for (int i = 0; i < 50 && list(lock).getChildCount() == 0; i++) {
            run(200);
        }
        return lock;
    }

    /** The gear on the lock page opens the settings. */
    static NewsLockSettingsActivity openSettings(MainLockActivity lock) throws Exception {
        // The click only records a start; the intent is read from the shadow after the wait.
        lock.findViewById(news.scanner.technology.locker.R.id.onews_lock_setting).performClick();
        run(500);
        Intent next = shadowOf(lock).getNextStartedActivity();
        if (next == null || !NewsLockSettingsActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the gear started " + next);
        }
        NewsLockSettingsActivity settings = Robolectric.buildActivity(NewsLockSettingsActivity.class, next).setup().get();
        run(1000);
        return settings;
    }

    /** Eleven taps on a settings row open the debug settings. */
    static NewsDebugSettingActivity openDebug(NewsLockSettingsActivity settings) throws Exception {
        // The eleven clicks go in back to back, with no wait between them.
        for (int i = 0; i < 11; i++) {
            settings.findViewById(news.scanner.technology.locker.R.id.onews__setting_version_layout).performClick();
        }
        run(200);
        Intent next = shadowOf(settings).getNextStartedActivity();
        if (next == null || !NewsDebugSettingActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("eleven taps started " + next);
        }
        NewsDebugSettingActivity debug = Robolectric.buildActivity(NewsDebugSettingActivity.class, next).setup().get();
        run(500);
        return debug;
    }

    /**
     * The debug screen's content-id search: the intent it starts for the item of that id, or null
     * when it starts nothing.
     */
    static Intent search(NewsDebugSettingActivity debug, String contentId) throws Exception {
        ((android.preference.EditTextPreference) debug.findPreference("search_content_id_key")).setText(contentId);
        // getNextStartedActivity also removes the intent from the shadow's queue, so a second call
        // gives the next one or null.
        run(2000);
        return shadowOf(debug).getNextStartedActivity();
    }

    /** From the start, through the debug screen's content-id search: the screen it starts for that item. */
    static Intent searchFromStart(String contentId) throws Exception {
        // Each step is fed the activity the previous one returned: lock list, then settings, then
        // debug screen.
        return search(openDebug(openSettings(startToFirstList())), contentId);
    }

    /** From the start, through the debug screen's content-id search, to that article's page. */
    static NewsOnePageDetailActivity openArticle(String contentId) throws Exception {
        NewsOnePageDetailActivity article = Robolectric.buildActivity(NewsOnePageDetailActivity.class,
                searchFromStart(contentId)).setup().get();
        // The 3 s wait lets the page load its article from the server before the caller inspects
        // it.
        run(3000);
        return article;
    }

    /**
     * From the start to an article's page (n002's topic is Technology, n016's Sports, n023's World), then, after
     * the given change (null for none), its topic header's button to the topic's news list.
     */
    static NewsSubscribeListActivty openTopic(String contentId, Runnable beforeTap) throws Exception {
        NewsOnePageDetailActivity article = openArticle(contentId);
        // The change runs after the article has loaded and before the tap, e.g. setWifi(false) to
        // open the topic offline.
        if (beforeTap != null) {
            beforeTap.run();
        }
        article.findViewById(news.scanner.technology.locker.R.id.dK).performClick();
        // The topic screen is built from whatever the article last started after the tap.
        NewsSubscribeListActivty topic = Robolectric.buildActivity(NewsSubscribeListActivty.class,
                shadowOf(article).getNextStartedActivity()).setup().get();
        run(3000);
        return topic;
    }

    /** Rows in the app's news tables. */
    static int storedNews() {
        // Lists every table whose name starts with tbl_onews from sqlite_master, counts each one's
        // rows and adds them; with no such table the sum is 0.
        Cursor tables = OnewsDbHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE 'tbl_onews%'", null);
        int rows = 0;
        while (tables.moveToNext()) {
            Cursor count = OnewsDbHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                    .rawQuery("SELECT COUNT(*) FROM " + tables.getString(0), null);
            count.moveToFirst();
            rows += count.getInt(0);
            // Each count cursor is closed before the next table is read.
            count.close();
        }
        tables.close();
        return rows;
    }

    /**
     * Wi-Fi, the device's only network here, goes on or off, and the app hears of it. (With no
     * active network the host lists none, so the Wi-Fi network is kept from the first call.)
     */
    static void setWifi(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fetched once per test, since before() clears it, so setWifi(true) after setWifi(false)
        // reconnects the same NetworkInfo.
        if (wifi == null) {
            wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }
        // Both the network's own state and the active network change, so a check on either gives
        // the same answer.
        shadowOf(wifi).setConnectionStatus(on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(on ? wifi : null);
        // Callers wait with run after this so that receivers of the broadcast can act on it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The view of that id in the window added last that holds one, as a popup or a floating bar. */
    static View inTopWindow(int id) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
        // Walks from the last-added window back, so a popup over the activity wins over an earlier
        // window with the same id; null when none has it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    static RecyclerView list(Activity activity) {
        // The first RecyclerView in a depth-first walk of the decor view, or null.
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    /** Scrolls a news list to the story's card; its holder. */
    static RecyclerView.ViewHolder holderOf(RecyclerView list, String contentId) throws Exception {
        com.cmcm.onews.ui.NewsListAdapter2 adapter = (com.cmcm.onews.ui.NewsListAdapter2) list.getAdapter();
        // Positions are tried in order, each scrolled to and given 300 ms to bind. A card at
        // position 4 is found after 5 × 300 ms, then waits 1 s more before its holder is read.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            list.scrollToPosition(i);
            run(300);
            // Null items and items without a news item are stepped over.
            if (adapter.getItem(i) != null && adapter.getItem(i).getNewsItem() != null
                    && contentId.equals(adapter.getItem(i).getNewsItem().getContentId())) {
                run(1000);
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError(contentId + " has no card");
    }

    /**
     * The first card's menu button; in the dislike menu it opens (its reasons: the GridView au),
     * the second reason and "Not interested" (av). The menu.
     */
    static GridView turnDownFirstCard(RecyclerView list) throws Exception {
        // Uses the first child laid out, which is position 0 only while the list is at its top.
        list.getChildAt(0).findViewById(news.scanner.technology.locker.R.id.news_share).performClick();
        run(1000);
        GridView reasons = (GridView) inTopWindow(news.scanner.technology.locker.R.id.au);
        // Clicks child 1 at position 1 with id 1, the second entry of the grid.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        inTopWindow(news.scanner.technology.locker.R.id.av).performClick();
        // 3 s lets the choice take effect before the grid is returned.
        run(3000);
        return reasons;
    }

    /** A finger across the pager by that part of its width (to the right when positive). */
    public static void drag(ViewPager pager, float part) throws Exception {
        // All events share one down time; moves come 50 ms apart and the up 100 ms after the last
        // move.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // Starts near the edge opposite the direction: 10% of the width for a drag right, 90% for
        // a drag left.
        float from = part > 0 ? pager.getWidth() * 0.1f : pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten even moves: width 1000 and part 0.5 give x 150, 200, …, 600 with the up at 600,
        // while part -0.5 runs from 900 down to 400.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE,
                    from + pager.getWidth() * part * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP,
                from + pager.getWidth() * part, y, 0));
        // A 1 s wait lets the pager settle on its page.
        run(1000);
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Pre-order, depth-first: the view itself is checked before its children and the first
        // match is returned; null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void printTexts(View view) {
        // Only shown, non-empty TextViews print, indented two spaces; a hidden or empty one is
        // skipped, as a TextView has no children to walk.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void writePng(View view, File file) throws Exception {
        // Needs a laid-out view: Bitmap.createBitmap throws IllegalArgumentException when the
        // width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Parent folders are made first so FileOutputStream can create the file; PNG is lossless
        // and ignores the quality of 100.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
