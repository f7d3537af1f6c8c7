/*
 * Keeps one prepared DetailWebview in a singleton, so the next article gets a view whose page is
 * already loading. create makes each view: JavaScript on, a JSInterface bound to that same view,
 * and the template read once, cached in template and loaded against the asset base URL.
 * obtainWebView hands out the ready view and builds its replacement at once, so after init every
 * call costs one create. Only getInstance is synchronized; ready and template are read and written
 * without locks.
 */
package com.cmcm.onews.ui.webView;

import android.app.Activity;
import android.content.Context;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.DetailWebview;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps one article WebView ready, with the article page template loaded and the page's bridge
 * (JSInterface, as "onews") added: obtainWebView hands it out and prepares the next one.
 */
public class WebViewManager {
    private static WebViewManager instance;
    private DetailWebview ready;
    private String template;

    /**
     * Synchronized so two first callers cannot each build a manager.
     */
    public static synchronized WebViewManager getInstance() {
        if (instance == null) {
            instance = new WebViewManager();
        }
        return instance;
    }

    /** Prepares the first WebView; runs on the main thread. */
    public static void init() {
        WebViewManager manager = getInstance();
        // A second init keeps the view already prepared instead of replacing it.
        if (manager.ready == null) {
            manager.ready = manager.create(NewsSdkManager.getContext());
        }
    }

    public DetailWebview obtainWebView() {
        // Without init the first call builds two views: one returned, one kept for next time.
        DetailWebview webView = ready != null ? ready : create(NewsSdkManager.getContext());
        ready = create(NewsSdkManager.getContext());
        return webView;
    }

    public DetailWebview getWebView() {
        return obtainWebView();
    }

    public DetailWebview createWebView(Activity activity) {
        return create(activity);
    }

    private DetailWebview create(Context context) {
        DetailWebview webView = new DetailWebview(context, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JSInterface(webView), "onews");
        // Read only on the first create; later views reuse the same string.
        if (template == null) {
            template = readTemplate(context);
        }
        // The asset base URL lets relative links in the template resolve against the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", template, "text/html", "utf-8", null);
        return webView;
    }

    private static String readTemplate(Context context) {
        InputStream in = context.getResources().openRawResource(R.raw.onews_detail_template);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A failed read yields an empty template instead of an exception.
            return "";
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing more to read
            }
        }
    }
}
