package com.cmcm.onews.net.request;

import com.android.volley.ae;
import com.android.volley.p;
import com.android.volley.toolbox.t;
import com.android.volley.x;
import com.android.volley.y;
import com.android.volley.z;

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
                              z listener, y errorListener) {
        super(method, url, headers, params, paramsEncoding, shouldCache, listener, errorListener);

    }

    @Override
    protected x a(p response) {

        String parsed = readBody(response);
        x result;

        // An ae thrown by parseString is not propagated; it is handed to x.a and returned like any
        // other result.
        try {
            result = x.a(parseString(parsed),
                    t.a(response));
        } catch (ae e) {
            result = x.a(e);
        }
        return result;
    }

    protected abstract Object parseString(String boby) throws ae;

    /**
     * Decoding falls back in three steps: the charset t.a picks from response.c with n() as its
     * default, then n() alone, then the platform default charset. The last step cannot throw, so
     * an unknown charset never fails this method.
     */
    protected String readBody(p response) {

        String parsed;
        try {
            parsed = new String(response.b, t.a(response.c,
                    n()));
        } catch (UnsupportedEncodingException e) {
            try {
                parsed = new String(response.b, n());
            } catch (UnsupportedEncodingException e1) {
                parsed = new String(response.b);
            }
        }

        return parsed;
    }

}
