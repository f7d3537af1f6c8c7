package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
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

import news.scanner.technology.locker.R;

/**
 * A gallery item opens the gallery, which hands its article to the page's parseAltas; the
 * pictures that the script sends back (here built from the same article, since Robolectric runs
 * no JavaScript) show one by one with their titles and captions, and a swipe goes to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class AtlasTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void galleryShowsItsPicturesWithTitles() throws Exception {
        NewsSdkAltasActivity gallery = Robolectric.buildActivity(NewsSdkAltasActivity.class,
                AppHost.searchFromStart("g001")).setup().get();
        AppHost.run(3000);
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
            data.getJSONArray("titleList").put(URLEncoder.encode(image.group(2), "UTF-8"));
            data.getJSONArray("desList").put(URLEncoder.encode(image.group(3), "UTF-8"));
        }
        bridge.setAltasData(data.toString());
        AppHost.run(2000);
        assertEquals("Boats leave before sunrise", text(gallery, R.id.eV));
        assertEquals("The fishing fleet heads out.", text(gallery, R.id.eG));
        assertEquals("1/3", text(gallery, R.id.eQ));

        AppHost.find(gallery.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        AppHost.run(1000);
        assertEquals("Gulls over the pier", text(gallery, R.id.eV));
        assertEquals("2/3", text(gallery, R.id.eQ));
    }

    private static String text(NewsSdkAltasActivity gallery, int id) {
        return ((TextView) gallery.findViewById(id)).getText().toString();
    }
}
