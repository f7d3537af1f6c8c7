/*
 * Volley request whose parsed result is the decoded response body as a String, run at LOW
 * priority; a subclass can override asText to transform the text.
 */
package com.cmcm.onews.net.request;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

public class TextRequest extends StringParseRequest {

    @Override
    protected Object parseString(String boby) {
        return  asText(boby);
    }

    public TextRequest(int method, String url, Map headers,
                       Map params, String paramsEncoding,
                       Boolean shouldCache, Response.Listener listener,
                       Response.ErrorListener errorListener) {
        super(method, url, headers, params, paramsEncoding, shouldCache, listener, errorListener);

    }

    protected String asText(String body) {
        return body;
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.LOW;
    }
}
