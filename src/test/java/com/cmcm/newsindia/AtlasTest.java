/*
 * Opens g001's gallery and then plays the part of its script: parseAltas is only requested as a
 * javascript: URL, so openGallery reads the article through the onews interface. It pulls each
 * picture's source, alt and title out with a regular expression and passes them back through
 * setAltasData. The tests read the shown title, caption and counter by view id, turn pages through
 * the ViewPager, and measure zoom and pan from the ImageView's image matrix. The caption state is
 * read by reflection from the activity's private useHideAnimation field.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.ui.NewsSdkAltasActivity;
import com.cmcm.onews.ui.webView.JSInterface;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import news.scanner.technology.locker.R;

/**
 * A gallery item opens the gallery, which hands its article to the page's parseAltas; the
 * pictures that the script sends back (here built from the same article, since Robolectric runs
 * no JavaScript) show one by one with their titles and captions, and a swipe goes to the next.
 * A double tap zooms a picture in, further, and back; zoomed, a drag pans it without turning the
 * page; a single tap toggles the captions.
 */
@RunWith(RobolectricTestRunner.class)
public class AtlasTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void galleryShowsItsPicturesWithTitles() throws Exception {
        NewsSdkAltasActivity gallery = openGallery();
        assertEquals("Boats leave before sunrise", text(gallery, R.id.eV));
        assertEquals("The fishing fleet heads out.", text(gallery, R.id.eG));
        assertEquals("1/3", text(gallery, R.id.eQ));

        AppHost.find(gallery.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        AppHost.run(1000);
        assertEquals("Gulls over the pier", text(gallery, R.id.eV));
        assertEquals("2/3", text(gallery, R.id.eQ));
    }

    /**
     * Scales are compared as ratios to the scale measured before the first double tap, so the
     * checks hold whatever size the picture was fitted to: 1.75 after one double tap, 3 after the
     * second, and 1 again after the third.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureZoomsPansAndTapsAndAnUnzoomedOneSwipes() throws Exception {
        NewsSdkAltasActivity gallery = openGallery();
        ViewPager pager = AppHost.find(gallery.getWindow().getDecorView(), ViewPager.class);
        ImageView picture = AppHost.find(pager.getChildAt(0), ImageView.class);
        float fitted = scale(picture);
        doubleTap(picture);
        assertEquals(1.75f, scale(picture) / fitted, 0.01f);
        doubleTap(picture);
        assertEquals(3f, scale(picture) / fitted, 0.01f);

        // while zoomed, a drag moves the picture, not the pager
        float left = translation(picture);
        // The drag fraction here is positive, opposite in sign to the -0.8 that turns the page
        // below; the pager must stay on page 0 while the picture's horizontal translation grows.
        AppHost.drag(pager, 0.3f);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(translation(picture) > left);

        doubleTap(picture);
        assertEquals(1f, scale(picture) / fitted, 0.01f);

        // a single tap toggles the captions
        Field hidden = NewsSdkAltasActivity.class.getDeclaredField("useHideAnimation");
        hidden.setAccessible(true);
        // The flag is compared with its value before the tap, so the check holds whichever way the
        // captions start.
        boolean before = hidden.getBoolean(gallery);
        long t = SystemClock.uptimeMillis();
        // One down and one up 50 ms apart at a fixed point, with no second tap after them, make
        // the single tap; they go straight to the picture, not through the pager.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        AppHost.run(1000);
        assertEquals(!before, hidden.getBoolean(gallery));

        // not zoomed, a drag turns the page
        AppHost.drag(pager, -0.8f);
        assertEquals(1, pager.getCurrentItem());
    }

    /** From the start to g001's gallery, its pictures handed over as the page's script hands them. */
    private static NewsSdkAltasActivity openGallery() throws Exception {
        NewsSdkAltasActivity gallery = Robolectric.buildActivity(NewsSdkAltasActivity.class,
                AppHost.searchFromStart("g001")).setup().get();
        AppHost.run(3000);
        // webView is private and is read by reflection only to reach its shadow and the registered
        // interface.
        Field field = NewsSdkAltasActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView web = (WebView) field.get(gallery);
        assertEquals("javascript:parseAltas()", shadowOf(web).getLastLoadedUrl());

        JSInterface bridge = (JSInterface) shadowOf(web).getJavascriptInterface("onews");
        JSONObject data = new JSONObject().put("imgList", new JSONArray()).put("titleList", new JSONArray())
                .put("desList", new JSONArray());
        Matcher image = Pattern.compile("src=\"p([^\"]*)\" alt=\"([^\"]*)\" title=\"([^\"]*)\"").matcher(bridge.getArticle());
        while (image.find()) {
            data.getJSONArray("imgList").put("http" + image.group(1));
            // The alt text goes into titleList and the title attribute into desList, both
            // URL-encoded as UTF-8, so a space is sent as '+'.
            data.getJSONArray("titleList").put(URLEncoder.encode(image.group(2), "UTF-8"));
            data.getJSONArray("desList").put(URLEncoder.encode(image.group(3), "UTF-8"));
        }
        // The three arrays are parallel: index i of imgList, titleList and desList describes one
        // picture, so three matches give the counter's "1/3".
        bridge.setAltasData(data.toString());
        AppHost.run(2000);
        return gallery;
    }

    private static void doubleTap(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Both taps land at the view's centre, each held 50 ms, and the second starts 150 ms after
        // the first; the events are dispatched to the view directly.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.run(500);
    }

    private static float scale(ImageView picture) {
        float[] values = new float[9];
        // The image matrix is read into a 3×3 array of nine floats.
        picture.getImageMatrix().getValues(values);
        // Only the horizontal scale is read.
        return values[Matrix.MSCALE_X];
    }

    private static float translation(ImageView picture) {
        float[] values = new float[9];
        picture.getImageMatrix().getValues(values);
        // The horizontal offset of the picture inside the view grows as the picture moves right,
        // which is what the pan check relies on.
        return values[Matrix.MTRANS_X];
    }

    private static String text(NewsSdkAltasActivity gallery, int id) {
        return ((TextView) gallery.findViewById(id)).getText().toString();
    }
}
