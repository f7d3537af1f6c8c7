package com.cmcm.newsindia;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcm.onews.lock.ui.MainLockActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import news.scanner.technology.locker.R;

/**
 * The app's start as its host runs it: the launcher activity, its splash, and the first news
 * list from the stand-in. Prints the texts on the screen and writes target/start.png.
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
            data = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(title.getText().toString(), title.getText().length() > 0 && data.contains(title.getText().toString()));

        System.out.println("First screen:");
        AppHost.printTexts(lock.getWindow().getDecorView());
        AppHost.writePng(lock.getWindow().getDecorView(), new File("target/start.png"));
    }
}
