/*
 * Both readers go through toArray, which returns null for empty or unparsable text. Their loops
 * test for null in the loop condition, so bad input yields a new empty list.
 */
package com.cmcm.onews.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the JSON arrays that news items and comments keep as text. A null, empty or malformed
 * text gives an empty list, never null.
 */
public class JsonUtil {

    /** Each element as text: strings as they are, objects and arrays as their JSON. */
    public static ArrayList<String> toList(String json) {
        ArrayList<String> list = new ArrayList<String>();
        JSONArray array = toArray(json);
        // array != null is in the condition, so a null array skips the loop and returns the empty
        // list.
        for (int i = 0; array != null && i < array.length(); i++) {
            Object value = array.opt(i);
            // JSON null elements are dropped, and numbers and booleans become their text:
            // [1,"a",null,{"k":2}] gives "1", "a" and {"k":2}.
            if (value != null && value != JSONObject.NULL) {
                list.add(value.toString());
            }
        }
        return list;
    }

    /** The elements that are JSON objects; the others are skipped. */
    public static ArrayList<JSONObject> toJsonObjectList(String json) {
        ArrayList<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray array = toArray(json);
        for (int i = 0; array != null && i < array.length(); i++) {
            // optJSONObject gives null for anything that is not an object: ["a",{"x":1}] yields
            // one element.
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                list.add(object);
            }
        }
        return list;
    }

    private static JSONArray toArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
