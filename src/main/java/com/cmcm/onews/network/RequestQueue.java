/*
 * Wraps one Volley request queue per process and turns a URL, method code and parameter map into
 * text requests. Each send variant checks its input, builds the request through TextRequestBuilder
 * and attaches the listener that picks the follow-up: SendListener for send with a scenario,
 * DeleteListener for sendPost, NoopListener for the plain send. Success callbacks then post
 * storage updates to the background thread.
 */
package com.cmcm.onews.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.toolbox.Volley;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.net.request.TextRequestBuilder;
import com.cmcm.onews.sdk.SdkLog;

import java.util.List;
import java.util.Map;

public class RequestQueue {
    private com.android.volley.RequestQueue queue;


    public void send(String url, int method, Map params, ONewsScenario scenario, List items) {
        // Requests with an empty URL or null or empty parameters are dropped with no callback or
        // error.
        if (TextUtils.isEmpty(url) || params == null || params.size() <= 0)
            return;

        TextRequestBuilder b = (TextRequestBuilder) new TextRequestBuilder().setUrl(url).setMethod(method).setParams(params);
        // This listener records show counts only when items is non-null.
        b.setListener(new SendListener(this, items, scenario));

        queue.add(b.build());
    }

    public void send(String url, int method, Map params, ONewsScenario scenario) {
        send(url, method, params, scenario, null);
    }

    public void sendPost(String url, int method, Map params, ONewsScenario scenario) {
        sendPost(url, method, params, scenario, null);
    }

    public void send(String url, int method, Map params) {
        if (TextUtils.isEmpty(url) || params == null || params.size() <= 0)
            return;

        // Only this variant logs the URL, and only while SDK debug logging is on.
        if (SdkLog.debug) SdkLog.logHttp(url);

        TextRequestBuilder b = (TextRequestBuilder) new TextRequestBuilder().setUrl(url).setMethod(method).setParams(params);
        b.setListener(new NoopListener(this));

        queue.add(b.build());
    }

    public void sendPost(String url, int method, Map params, ONewsScenario scenario, List items) {
        if (TextUtils.isEmpty(url) || params == null || params.size() <= 0)
            return;

        TextRequestBuilder b = (TextRequestBuilder) new TextRequestBuilder().setUrl(url).setMethod(method).setParams(params);
        // The caller's method code is used unchanged; this variant differs from send only in
        // attaching the click-count listener.
        b.setListener(new DeleteListener(this, scenario, items));

        queue.add(b.build());
    }

    private RequestQueue(Context ctx) {
        // The application context is kept, so the queue does not hold on to the caller's activity.
        queue = Volley.newRequestQueue(ctx.getApplicationContext());
    }

    private static RequestQueue instance;

    /**
     * The first caller's context creates the queue; contexts passed on later calls are ignored.
     */
    public static synchronized RequestQueue getInstance(Context ctx) {
        if (instance == null) {
            synchronized (RequestQueue.class) {
                if (instance == null)
                    instance = new RequestQueue(ctx);
            }
        }
        return instance;
    }
}
