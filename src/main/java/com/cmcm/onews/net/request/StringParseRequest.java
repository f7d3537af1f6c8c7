package com.cmcm.onews.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Subclasses turn the decoded body into the result object by implementing parseString; decoding
 * and error wrapping live here.
 */
public abstract class StringParseRequest extends ParamsRequest {

    public StringParseRequest(int method, String url,
                              Map headers, Map params,
                              String paramsEncoding, Boolean shouldCache,
                              Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, headers, params, paramsEncoding, shouldCache, listener, errorListener);

    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {

        String parsed = readBody(response);
        Response result;

        // A VolleyError thrown by parseString is not propagated; it is handed to Response.error and returned like any
        // other result.
        try {
            result = Response.success(parseString(parsed),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (VolleyError e) {
            result = Response.error(e);
        }
        return result;
    }

    protected abstract Object parseString(String boby) throws VolleyError;

    /**
     * Decoding falls back in three steps: the charset parseCharset picks from the headers with getParamsEncoding() as its
     * default, then getParamsEncoding() alone, then the platform default charset. The last step cannot throw, so
     * an unknown charset never fails this method.
     */
    protected String readBody(NetworkResponse response) {

        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers,
getParamsEncoding()));
        } catch (UnsupportedEncodingException e) {
            try {
                parsed = new String(response.data, getParamsEncoding());
            } catch (UnsupportedEncodingException e1) {
                parsed = new String(response.data);
            }
        }

        return parsed;
    }

}
