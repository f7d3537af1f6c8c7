/*
 * Static helpers that read a content URI's query string, either into a scenario or into a map of
 * non-empty values that the clause getters then read by key.
 */
package com.cmcm.onews.storage;

import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.onews.model.ONewsScenario;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query parameters of the provider's URIs: the scenario's table ("table" = hex code,
 * "table_id" = id) and the clauses of a query ("group", "having", "order", "limit").
 */
public class UriParamParser {

    public static ONewsScenario parseScenario(Uri uri) {
        // A missing parameter is passed on as null, since getQueryParameter returns null for an
        // absent name.
        return ONewsScenario.create(uri.getQueryParameter("table_id"), uri.getQueryParameter("table"), null);
    }

    /**
     * The URI's parameters. Uri.Builder writes a null value as the text "null"; such a parameter
     * counts as absent.
     */
    public static Map<String, String> parseParams(Uri uri) {
        // Each distinct name is read once, and for a repeated name getQueryParameter returns its
        // first value, already decoded. Empty values are dropped too, so any key present in the
        // map holds real text.
        Map<String, String> params = new HashMap<String, String>();
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                params.put(name, value);
            }
        }
        return params;
    }

    /** How many news keep their bodies when a scenario is trimmed: "limit", or -1 for all. */
    public static int parseBodyLimit(Map<String, String> params) {
        // The same "limit" key also feeds limit(). For example, " 20 " gives 20, while "abc" or an
        // absent key gives -1.
        String limit = params.get("limit");
        try {
            return TextUtils.isEmpty(limit) ? -1 : Integer.parseInt(limit.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String groupBy(Map<String, String> params) {
        // Null when the parameter was absent, empty or "null"; the same holds for the other clause
        // getters.
        return params.get("group");
    }

    public static String having(Map<String, String> params) {
        return params.get("having");
    }

    public static String orderBy(Map<String, String> params) {
        return params.get("order");
    }

    public static String limit(Map<String, String> params) {
        return params.get("limit");
    }
}
