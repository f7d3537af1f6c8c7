/*
 * Base for fluent request builders: the setters store the method, URL, params and listener and
 * return this for chaining, while protected fields hold the other settings for subclasses.
 * buildQueryString turns params into a URL query for methods other than 1 and 2 using
 * encodeParams, and TextRequestBuilder.build appends that query to the URL.
 */
package com.cmcm.onews.net.request;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public abstract  class RequestBuilder {

    protected String url;
    protected Map headers;
    protected Map params;
    protected String paramsEncoding;
    protected Object tag;
    protected RetryPolicy retryPolicy;
    /**
     * Volley method code; it is 0 until setMethod is called, and 0 is Volley's GET.
     */
    protected int method;
    protected Response.Listener listener;
    protected Response.ErrorListener errorListener;
    protected Boolean shouldCache;

    public RequestBuilder() {
    }

    public RequestBuilder setMethod(int mMethod) {
        method = mMethod;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setParams(Map params) {
        this.params = params;
        return this;
    }

    public RequestBuilder setListener(Response.Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public String toString() {
        return "Builder{" +
                "mMethod=" + method +
                ", mUrl='" + url + '\'' +
                ", mHeaders=" + headers +
                ", mParams=" + params +
                ", mParamsEncoding='" + paramsEncoding + '\'' +
                ", mShouldCache=" + shouldCache +
                ", mTag=" + tag +
                ", mRetryPolicy=" + retryPolicy +
                ", mListener=" + listener +
                ", mErrorListener=" + errorListener +
                '}';
    }


    /**
     * Each non-empty key and its value are URL-encoded and joined as key=value&, in the map's
     * iteration order, so {q=a b} gives "q=a+b&" with the trailing ampersand kept. Null params
     * give an empty string.
     */
    protected String encodeParams(Map params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            if (params != null) {
                for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                    if (!TextUtils.isEmpty((CharSequence) entry.getKey())) {
                        encodedParams.append(
                                URLEncoder.encode((String) entry.getKey(), paramsEncoding));
                        encodedParams.append('=');
                        encodedParams.append(
                                URLEncoder.encode(String.valueOf(entry.getValue()), paramsEncoding));
                        encodedParams.append('&');
                    }
                }
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            // An unknown encoding name is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    protected String buildQueryString (int method,Map params,String paramsEncoding) {
        String  queryString = "";
        // Volley's POST (1) and PUT (2) get no query string; for them the params go into the
        // request body.
        if (1 == method || 2 == method) {
            return queryString;
        }
        // Other methods with at least one param get "?" plus the encoded pairs, in UTF-8 when no
        // encoding is set: GET with {id=7} gives "?id=7&". A null or empty map gives an empty
        // string.
        if (params != null && params.size() > 0) {
            queryString = "?";
            if (!TextUtils.isEmpty(paramsEncoding)) {
                queryString = queryString+encodeParams(params,paramsEncoding);
            } else {
                queryString = queryString+encodeParams(params,"UTF-8");
            }
        }
        return queryString;
    }
}
