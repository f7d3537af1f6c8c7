/*
 * Collects scalar parameters and named event lists, then hands them to a BaseRequest for URL,
 * method and final parameter map, and sends the result through the shared RequestQueue. Each fetch
 * overload uses send, whose listener updates show counts when items are given; each post overload
 * uses sendPost, whose listener updates click counts. The maps stay in the builder after sending,
 * so reusing a builder resends earlier parameters and events.
 */
package com.cmcm.onews.network;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.onews.model.ONewsScenario;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestBuilder {
    private Map params;
    private Map arrayParams;
    private BaseRequest request;

    /**
     * Resolved when RequestBuilder loads, so every no-argument builder shares the same
     * DefaultRequest.
     */
    private final static BaseRequest DEFAULT_REQUEST = DefaultRequest.getInstance();

    public RequestBuilder() {
        this(DEFAULT_REQUEST);
    }

    public RequestBuilder(BaseRequest request) {
        setRequest(request);
        // The cast selects the Map overload; both calls leave the builder with fresh empty maps,
        // never null.
        setParams((Map) null);
        setArrayParams(null);
    }

    public RequestBuilder addParam(String name, Object param) {
        // Null or empty names are ignored silently; a repeated name replaces the earlier value,
        // and a null value is stored as given.
        if (!TextUtils.isEmpty(name))
            getParams().put(name, param);
        return this;
    }


    /**
     * Events under one name accumulate: addEvents("x", a) then addEvents("x", b, c) leaves x → [a,
     * b, c]. Null or empty arrays add nothing, while null elements inside are kept and later
     * skipped by DefaultRequest.
     */
    public RequestBuilder addEvents(String name, JsonSource... events) {
        if (!TextUtils.isEmpty(name) && events != null && events.length > 0) {
            if (!getArrayParams().containsKey(name))
                getArrayParams().put(name, new ArrayList());

            ((List) getArrayParams().get(name)).addAll(Arrays.asList(events));
        }
        return this;
    }

    public void fetch(Context context, ONewsScenario scenario) {
        // URL and method are read before buildParams runs; an empty URL or empty built map makes
        // the queue drop the request without notice.
        RequestQueue.getInstance(context).send(request.getUrl(), request.getMethod().getValue(),
                request.buildParams(context, getParams(), getArrayParams()), scenario);
    }

    public void post(Context context, ONewsScenario scenario) {
        RequestQueue.getInstance(context).sendPost(request.getUrl(), request.getMethod().getValue(),
                request.buildParams(context, getParams(), getArrayParams()), scenario);
    }

    public void fetch(Context context, ONewsScenario scenario, List items) {
        RequestQueue.getInstance(context).send(request.getUrl(), request.getMethod().getValue(),
                request.buildParams(context, getParams(), getArrayParams()), scenario, items);

    }

    public void post(Context context, ONewsScenario scenario, List items) {
        RequestQueue.getInstance(context).sendPost(request.getUrl(), request.getMethod().getValue(),
                request.buildParams(context, getParams(), getArrayParams()), scenario, items);
    }

    /**
     * Uses the listener that ignores the response, so no storage counts change.
     */
    public void fetch(Context context) {
        RequestQueue.getInstance(context).send(request.getUrl(), request.getMethod().getValue(),
                request.buildParams(context, getParams(), getArrayParams()));
    }

    private void setRequest(BaseRequest request) {
        this.request = request;
    }

    private Map getParams() {
        return params;
    }

    /**
     * Copies into a new HashMap so later changes to the passed map don't reach the builder.
     */
    private void setParams(Map params) {
        this.params = new HashMap();
        if (params != null)
            this.params.putAll(params);
    }

    private Map getArrayParams() {
        return arrayParams;
    }

    private void setArrayParams(Map events) {
        arrayParams = new HashMap();
        if (events != null)
            arrayParams.putAll(events);
    }
}
