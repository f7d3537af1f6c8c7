/*
 * Default request used by RequestBuilder: it targets the SDK's report URL with POST and merges the
 * shared common parameters, caller parameters and named event lists into one new map.
 */
package com.cmcm.onews.network;

import android.content.Context;

import com.cmcm.onews.sdk.OnewsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DefaultRequest extends BaseRequest {
    private static final HttpMethod domesticMethod = HttpMethod.POST;
    private static final HttpMethod overseasMethod = HttpMethod.POST;

    @Override
    protected String getUrl(ServerRegion mode) {
        return OnewsManager.INSTAMCE.getReportUrl();
    }

    @Override
    protected HttpMethod getMethod(ServerRegion mode) {

        // Both regions map to POST; the default branch rejects any other constant.
        switch (mode) {
            case DOMESTIC:
                return domesticMethod;
            case OVERSEAS:
                return overseasMethod;
            default:
                throw new IllegalArgumentException("Unknow Mode!");
        }
    }

    @Override
    protected Map buildParams(ServerRegion mode, Context context, Map params, Map events) {
        // A fresh map per request keeps per-request keys out of the shared common map.
        Map m = new HashMap();
        m.putAll(getCommonParams(context));

        // Caller parameters go in after the common ones, so a caller key such as "aid" overrides
        // the common value.
        if (params != null) m.putAll(params);

        // each event list is sent as a JSON array under its name
        if (events != null) {
            for (Object o : events.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                JSONArray a = new JSONArray();
                // Each value must be a List of JsonSource; null items are skipped, so {"events":
                // [r1, null]} becomes "events" → [r1.toJson()] and a list of only nulls gives an
                // empty array.
                for (Object item : (List) e.getValue()) {
                    if (item != null)
                        a.put(((JsonSource) item).toJson());
                }
                m.put(e.getKey(), a);
            }
        }

        return m;
    }

    /**
     * Package-private, so other code obtains the single holder instance through getInstance.
     */
    DefaultRequest() {}

    public static DefaultRequest getInstance() {
        return DefaultRequestHolder.instance;
    }
}
