/*
 * Base Volley request that keeps the headers, params and encoding given at construction and hands
 * them to Volley as string maps. The encoding defaults to UTF-8 and the retry policy to
 * DefaultRetryPolicy. The cache key adds the method and a hash of the params to the URL key,
 * parsed responses go to the listener passed in, and parsing itself is left to subclasses.
 */
package com.cmcm.onews.net.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.cmcm.onews.net.retry.DefaultRetryPolicy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class ParamsRequest extends Request {

    private Map headers;
    private Map params;
    private String paramsEncoding;
    private Response.Listener listener;
 

    public ParamsRequest(int method, String url, Map headers,
                         Map params, String paramsEncoding,
                         Boolean shouldCache, Response.Listener listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        this.headers = headers;
        this.params = params;
        this.paramsEncoding = paramsEncoding;
        // A null shouldCache leaves Volley's own caching default in place.
        if (shouldCache != null) {
            setShouldCache(shouldCache.booleanValue());
        }

        // Passing null installs the local DefaultRetryPolicy, so the request has a policy even if
        // none is given later.
        setRetryPolicy(null);
        this.listener = listener;
    }

    private static Map toStringMap(Map paramsObject) {

        // Null or empty input gives an empty immutable map; otherwise entries with an empty key
        // are dropped and values are turned into strings, so {a=1, b=null} gives {a="1",
        // b="null"}. Keys must be CharSequence or the cast throws.
        Map map = Collections.emptyMap();

        if (paramsObject != null && !paramsObject.isEmpty()) {
            map = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>)paramsObject.entrySet()) {
                if (!TextUtils.isEmpty((CharSequence)entry.getKey())) {
                    map.put(entry.getKey(),String.valueOf(entry.getValue()));
                }
            }
        }
        return map;
    }

    public ParamsRequest setRetryPolicy(RetryPolicy mRetryPolicy) {
        if (mRetryPolicy != null) {
            super.setRetryPolicy(mRetryPolicy);
        } else {
            super.setRetryPolicy(
                new DefaultRetryPolicy());
        }
        return this;
    }

    @Override
    public String getCacheKey() {

        StringBuilder cacheKey = new StringBuilder();
        // Two requests with the same URL and method but different params get different keys; if
        // getParams throws, the key is left without the params part.
        cacheKey.append(super.getCacheKey());
        cacheKey.append(getMethod());
        try {
            cacheKey.append(getParams().hashCode());
        } catch (Exception e) {
        }
        return cacheKey.toString();
    }

    @Override
    public Map getHeaders() {
        return toStringMap(headers);
    }

    @Override
    protected Map getParams() {
        return toStringMap(params);
    }

    @Override
    protected String getParamsEncoding() {

        return !TextUtils.isEmpty(paramsEncoding) ? paramsEncoding
                : "UTF-8";
    }

    @Override
    protected void deliverResponse(Object response) {
        listener.onResponse(response);
    }
 
}
