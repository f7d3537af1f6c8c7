/*
 * The first test starts the app to its first list and checks that the top row's title is non-empty
 * and appears in data/news.json on the test classpath. It then prints the screen's texts and saves
 * a PNG of it. The second test builds MainActivity, search results for World and the bookmarks
 * screen, the last two from the intents their own open and start methods fire. It recreates each
 * screen as on a device turn and requires exactly one non-null fragment.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcm.onews.collect.NewsCollectActivity;
import com.cmcm.onews.lock.ui.MainLockActivity;
import com.cmcm.onews.ui.NewsSearchResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;

import news.scanner.technology.locker.R;

/**
 * The app's start as its host runs it: the launcher activity, its splash, and the first news
 * list from the stand-in. Prints the texts on the screen and writes target/start.png. Screens
 * made again from their saved state keep one fragment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void launcherReachesTheFirstListWithTheStandInsNews() throws Exception {
        MainLockActivity lock = AppHost.startToFirstList();
        RecyclerView list = AppHost.list(lock);
        assertTrue("no news showed", list.getChildCount() > 0);
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.title);
        String data;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("data/news.json")) {
            // The \A delimiter makes Scanner return the whole stream as one token, so data is the
            // entire file; an empty file makes next throw.
            data = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // The title only has to occur somewhere in the file, which ties it to the served data
        // without fixing which story comes first.
        assertTrue(title.getText().toString(), title.getText().length() > 0 && data.contains(title.getText().toString()));

        System.out.println("First screen:");
        AppHost.printTexts(lock.getWindow().getDecorView());
        // The relative path is resolved against the working directory the tests run in.
        AppHost.writePng(lock.getWindow().getDecorView(), new File("target/start.png"));
    }

    /**
     * The launcher, search results and bookmarks, made again from their saved state (the device
     * turned), keep the one fragment they restored.
     */
    @Test
    public void turnedScreensKeepTheirOneFragment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewsSearchResultActivity.open(app, "World");
        // open and start are called on the application, so the intents they fire can be taken from
        // its shadow and used to build the screens below.
        Intent results = shadowOf(app).getNextStartedActivity();
        NewsCollectActivity.start(app);
        Intent bookmarks = shadowOf(app).getNextStartedActivity();
        for (ActivityController<? extends FragmentActivity> screen : Arrays.<ActivityController<? extends FragmentActivity>>asList(
                Robolectric.buildActivity(MainActivity.class).setup(),
                Robolectric.buildActivity(NewsSearchResultActivity.class, results).setup(),
                Robolectric.buildActivity(NewsCollectActivity.class, bookmarks).setup())) {
            screen.recreate();
            AppHost.run(500);
            int fragments = 0;
            for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
                // getFragments can hold null entries, so only non-null fragments are counted; a
                // count of two would mean recreation added a fragment beside the restored one.
                fragments += fragment == null ? 0 : 1;
            }
            assertEquals(screen.get().getClass().getSimpleName(), 1, fragments);
        }
    }
}
