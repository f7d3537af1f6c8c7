package com.cmcm.newsindia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.util.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

import standin.NewsServer;

/**
 * The app's start as its host runs it: the news stand-in on this machine, the app pointed at it
 * through its own debug host switch, then the launcher activity, its splash, and the first news
 * list. Prints the texts on the screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private NewsServer server;

    @Before
    public void startStandInAndNetwork() throws Exception {
        server = new NewsServer();
        server.start(0, -1, null);
        String host = "http://127.0.0.1:" + server.httpPort() + "/";
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("tatol_check_key", true)
                .putString("ruquest_host_key", host).putString("report_host_key", host + "news/report").commit();
        AppSettings.getInstance().loadTotalCheck();

        // The device is on Wi-Fi, and every network it lists carries its type name.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /** Lets the main looper and the app's background threads run for the given time. */
    static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void writePng(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void launcherReachesTheFirstListWithTheStandInsNews() throws Exception {
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && MainLockActivity.class.getName().equals(next.getComponent().getClassName()));

        Activity lock = Robolectric.buildActivity(MainLockActivity.class, next).setup().get();
        RecyclerView list = null;
        for (int i = 0; i < 50 && (list == null || list.getChildCount() == 0); i++) {
            run(200);
            list = findList(lock.getWindow().getDecorView());
        }
        assertTrue("no news showed", list != null && list.getChildCount() > 0);
        TextView title = (TextView) list.getChildAt(0).findViewById(news.scanner.technology.locker.R.id.title);
        String data;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("data/news.json")) {
            data = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(title.getText().toString(), title.getText().length() > 0 && data.contains(title.getText().toString()));

        System.out.println("First screen:");
        printTexts(lock.getWindow().getDecorView());
        writePng(lock.getWindow().getDecorView(), new File("target/start.png"));
    }

    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
