/*
 * Opens article n004 and asks the bridge for its body picture. It checks the page got a setDomImg
 * call pointing at a non-empty cached file. It then stops the server, confirms the cache holds the
 * address, asks again and expects the very same call.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.webView.JSInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * A picture in an article's body, asked for by the page (its script hands each picture's address
 * to the bridge), is downloaded into the image cache and handed to the page as that file; asked
 * for again with the server gone, it comes from the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleImageCacheTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void bodyPictureIsDownloadedOnceThenReadFromTheCache() throws Exception {
        NewsOnePageDetailActivity page = AppHost.openArticle("n004");
        DetailWebview web = AppHost.find(page.getWindow().getDecorView(), DetailWebview.class);
        JSInterface bridge = ArticleRelatedTest.bridge(page);
        // the address as the page's script takes it from getArticle: without its leading "htt"
        String src = bridge.getArticle().replaceAll("(?s).*<img src=\"([^\"]*)\".*", "$1");
        bridge.setImgbyVolley(src, "img0");
        AppHost.run(3000);
        // The bridge answers by loading a javascript: URL into the view, which the shadow records
        // as the last loaded URL.
        String shown = shadowOf(web).getLastLoadedUrl();
        assertTrue(shown, shown.matches("javascript:setDomImg\\('img0', 'file://.*/n004_body\\.png'\\)"));
        File cached = new File(shown.replaceAll(".*'file://([^']*)'\\)", "$1"));
        assertTrue(cached.length() > 0);

        // With the server stopped a second download would fail, so an unchanged last URL can only
        // come from the cache.
        host.stopServer();
        assertTrue(BitmapCacheManager.getInstance().isCached("htt" + src));
        bridge.setImgbyVolley(src, "img0");
        AppHost.run(1000);
        assertEquals(shown, shadowOf(web).getLastLoadedUrl());
    }
}
